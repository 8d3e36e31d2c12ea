package gw.api.archive;

import com.elnovio.pl.system.locale.DisplayKey;

import entity.PolicyTerm;

import gw.api.webservice.exception.SOAPSenderException;

/**
 * Thrown if a SOAP attempt is made to add any sort of data to policy term the have been archived.
 */
public class PolicyTermInArchiveSOAPException extends SOAPSenderException {

  public PolicyTermInArchiveSOAPException(PolicyTerm policyTerm) {
    // Uses the same display key as PolicyTermInArchiveException, so SOAP and UI callers get the
    // same text.
    super(new DisplayKey("Java.Archiving.PolicyTermInArchive").localize(new Object[] {policyTerm.getDisplayName()}));
  }
}

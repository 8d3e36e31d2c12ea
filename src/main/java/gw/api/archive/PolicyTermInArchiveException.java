package gw.api.archive;

import com.elnovio.pl.system.locale.DisplayKey;
import com.elnovio.pl.web.controller.UserDisplayableException;

import entity.PolicyTerm;

/**
 * Thrown if attempting to add any sort of data to policy term the have been archived.
 */
public class PolicyTermInArchiveException extends UserDisplayableException {

  public PolicyTermInArchiveException(PolicyTerm policyTerm) {
    // The term's display name is the only message argument, so policyTerm must not be null.
    super(new DisplayKey("Java.Archiving.PolicyTermInArchive").localize(new Object[] {policyTerm.getDisplayName()}));
  }
}

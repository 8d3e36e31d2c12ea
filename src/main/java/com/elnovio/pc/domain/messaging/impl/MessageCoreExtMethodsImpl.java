/*
 * Adds retry scheduling on error and linking from a message root to the base message. reportError
 * records the error category, sets a retry time a number of seconds ahead of the system clock, and
 * schedules a retry task for the message ID. setMessageRoot calls the base setter first. It then
 * fills the policy period and policy links when they are empty, takes the account from the root or
 * from a document, and adds a contact when the destination's primary type allows one. Each link is
 * stored as an ID through the owner's internal interface.
 */
package com.elnovio.pc.domain.messaging.impl;

import com.elnovio.pc.system.integration.messaging.events.PCEventGenerator;
import com.elnovio.pl.domain.messaging.impl.MessageImpl;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.internal.InternalMethods;

import entity.Account;
import entity.Contact;
import entity.Document;
import entity.KeyableBean;
import entity.Message;
import entity.Policy;
import entity.PolicyPeriod;
import entity.PolicyPeriodWorkflow;

import gw.api.util.TypeUtil;
import gw.entity.IEntityType;
import gw.pl.persistence.core.Key;

import java.util.Date;

import typekey.ErrorCategory;

/**
 * PC-specific message methods.
 */

public class MessageCoreExtMethodsImpl extends MessageImpl implements MessageCoreExtMethods {

  public MessageCoreExtMethodsImpl(Message message) {
    super(message);
  }

  @Override
  protected Message getOwner() {
    return (Message) super.getOwner();
  }

  @Override
  public void reportError(ErrorCategory errorCategory, long retryPeriod) {
    getOwner().reportError(errorCategory);
    // The retry period is in seconds. Example: a clock of 1,000,000 ms and a period of 60 give a
    // retry time of 1,060,000 ms.
    Date retryTime = new Date(PLDependencies.getSystemClock().currentTimeMillis() + (retryPeriod * 1000));
    InternalMethods.asMessageInternal(getOwner()).setRetryTime(retryTime);
    // The same retry time is stored on the message and passed to the retry task, so the two agree.
    PLDependencies.getQPlexor().createRetryTask(getOwner().getID().getValue(), retryTime);
  }

  /**
   * The primary object key is the message's account ID, which can be null if no account was
   * linked.
   */
  public Key getPrimaryObjectKey() {
    return getAccountID();
  }

  @Override
  public void setMessageRoot(final KeyableBean root) {
    super.setMessageRoot( root );

    // A null root only reaches the base setter, and no links are derived from it.
    if( root == null ) return;

    // This step runs before the policy step; for a policy period or workflow root it sets the
    // policy ID as well.
    if( getPolicyPeriod() == null ) {
      setPolicyPeriodFromRoot( root );
    }

    if( getPolicy() == null  ) {
      setPolicyFromRoot( root );
    }

    //set the account if possible
    Account referencedAccount = PCEventGenerator.getReferencedAccount(root);
    // A referenced account always replaces any existing account ID. A document root is used only
    // when no account was found and none is set yet.
    if (referencedAccount != null){
      setAccountID( referencedAccount.getID() );
    } else if ((getAccountID() == null) && Document.class.isAssignableFrom(root.getClass())) {
      setAccountFromDocument( (Document) root );
    }

    setContactFromRoot( root );
  }

  private void setContactFromRoot( final KeyableBean root ) {
    Integer destinationID = getOwner().getDestinationID();
    // A null destination ID is looked up as destination 0. The contact is linked only when the
    // destination's primary object type can hold a Contact.
    IEntityType primaryObjectType = PLDependencies.getMessagingHelper().getPrimaryObjectType(destinationID == null ? 0 : destinationID.intValue());

    if (
        TypeUtil.isNominallyOrStructurallyAssignable(Contact.TYPE.get(), primaryObjectType))
    {
      Contact contact = PCEventGenerator.getReferencedContact(root);
      if( contact != null) {
        setContactID( contact.getID());
      }
    }
  }

  /**
   * Uses the document's own account first, then the account of its contingency's policy; if
   * neither exists, the account ID stays as it was.
   */
  private void setAccountFromDocument(final Document document) {
    if (document.getAccount() != null) {
      setAccountID(document.getAccount().getID());
    }
    else if( document.getContingency() != null && document.getContingency().getPolicy() != null && document.getContingency().getPolicy().getAccount() != null )
    {
      setAccountID(document.getContingency().getPolicy().getAccount().getID());
    }
  }

  private void setPolicyFromRoot( final KeyableBean root ) {
    // Example: a Document with no policy but with a contingency that has one links the
    // contingency's policy.
    if( Policy.class.isAssignableFrom( root.getClass() ) ) {
      setPolicyID( root.getID() );
    }
    else if( Document.class.isAssignableFrom( root.getClass() ) ) {
      Document document = (Document)root;
      Policy policy = document.getPolicy();
      if( policy != null ) {
        setPolicyID( policy.getID() );
      }
      else if( document.getContingency() != null && document.getContingency().getPolicy() != null ) {
        setPolicyID( document.getContingency().getPolicy().getID() );
      }
    }
  }

  private void setPolicyPeriodFromRoot( final KeyableBean root ) {
    if( PolicyPeriod.class.isAssignableFrom( root.getClass() ) ) {
      setPolicyPeriodID( root.getID() );
      // A policy period root also links its policy, which is reached through the period.
      setPolicyID( ((PolicyPeriod) root).getPolicy().getID() );
    }
    else if( PolicyPeriodWorkflow.class.isAssignableFrom( root.getClass() ) ) {
      PolicyPeriodWorkflow workflow = (PolicyPeriodWorkflow)root;
      // The period ID is read from the workflow's internal view, while the policy is reached
      // through the workflow's period object.
      setPolicyPeriodID( com.elnovio.pc.system.internal.InternalMethods.internal( workflow ).getPolicyPeriodID() );
      setPolicyID( workflow.getPolicyPeriod().getPolicy().getID() );
    }
    else if( Document.class.isAssignableFrom( root.getClass() ) ) {
      Document document = (Document)root;
      // As with the policy, the document's own period is used first, then its contingency's
      // period; otherwise nothing is set.
      PolicyPeriod period = document.getPolicyPeriod();
      if( period != null ) {
        setPolicyPeriodID( period.getID() );
      }
      else if( document.getContingency() != null &&
          document.getContingency().getPolicyPeriod() != null )
      {
        setPolicyPeriodID( document.getContingency().getPolicyPeriod().getID() );
      }
    }
  }

  @Override
  public boolean canRetry() {
    // Every message of this class reports that it can be retried.
    return true;
  }

  /**
   * These helpers read and write the owner's link IDs through its internal interface, while the
   * policy and period getters return entity objects.
   */
  private Key getAccountID() {
    return com.elnovio.pc.system.internal.InternalMethods.internal(getOwner()).getAccountID();
  }

  private PolicyPeriod getPolicyPeriod() {
    return getOwner().getPolicyPeriod();
  }
  private void setPolicyPeriodID( Key value ) {
    com.elnovio.pc.system.internal.InternalMethods.internal(getOwner()).setPolicyPeriodID( value );
  }
  private void setAccountID( Key value ) {
    com.elnovio.pc.system.internal.InternalMethods.internal(getOwner()).setAccountID(value);
  }
  private void setContactID( Key value ) {
    com.elnovio.pc.system.internal.InternalMethods.internal(getOwner()).setContactID( value );
  }
  private Policy getPolicy() {
    return getOwner().getPolicy();
  }
  private void setPolicyID( Key value ) {
    com.elnovio.pc.system.internal.InternalMethods.internal(getOwner()).setPolicyID( value );
  }
}

// Stand-in for the platform's generated entity Message (only what this project uses). Links are
// kept as IDs and read from the store; its methods run the product's MessageCoreExtMethodsImpl.
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.LinkPropertyRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import com.elnovio._generated.entity.MessageInternal;
import com.elnovio.pc.domain.messaging.impl.MessageCoreExtMethodsImpl;
import com.elnovio.pl.persistence.core.BeanStore;
import gw.pl.persistence.core.Bundle;
import gw.pl.persistence.core.Key;
import java.util.Date;
import typekey.ErrorCategory;

public class Message extends BeanBase implements MessageInternal {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Message.class);
  public static final LinkPropertyRef ACCOUNT_PROP = new LinkPropertyRef(TYPE, "Account", Account.class);
  public static final LinkPropertyRef CONTACT_PROP = new LinkPropertyRef(TYPE, "Contact", Contact.class);
  public static final LinkPropertyRef POLICYPERIOD_PROP = new LinkPropertyRef(TYPE, "PolicyPeriod", PolicyPeriod.class);
  public static final LinkPropertyRef POLICY_PROP = new LinkPropertyRef(TYPE, "Policy", Policy.class);

  public Message() {
  }

  public Message(Bundle bundle) {
    super(bundle);
  }

  private static final java.util.Set<String> LINKS = java.util.Set.of("Account", "Contact", "Policy", "PolicyPeriod");

  /** A link reads as the key it is stored under (its ID field), so queries on the link match. */
  @Override
  public Object getFieldValue(String name) {
    Object value = super.getFieldValue(name);
    return value == null && LINKS.contains(name) ? super.getFieldValue(name + "ID") : value;
  }

  private MessageCoreExtMethodsImpl _impl;

  private MessageCoreExtMethodsImpl impl() {
    if (_impl == null) {
      _impl = new MessageCoreExtMethodsImpl(this);
    }
    return _impl;
  }

  public Account getAccount() {
    return (Account) BeanStore.get(getAccountID());
  }

  public void setAccount(Account value) {
    setAccountID(value == null ? null : value.getID());
  }

  @Override
  public Key getAccountID() {
    return (Key) getFieldValue("AccountID");
  }

  @Override
  public void setAccountID(Key value) {
    setFieldValue("AccountID", value);
  }

  public Policy getPolicy() {
    return (Policy) BeanStore.get(getPolicyID());
  }

  public void setPolicy(Policy value) {
    setPolicyID(value == null ? null : value.getID());
  }

  public Key getPolicyID() {
    return (Key) getFieldValue("PolicyID");
  }

  @Override
  public void setPolicyID(Key value) {
    setFieldValue("PolicyID", value);
  }

  public PolicyPeriod getPolicyPeriod() {
    return (PolicyPeriod) BeanStore.get(getPolicyPeriodID());
  }

  @Override
  public void setPolicyPeriod(PolicyPeriod value) {
    setPolicyPeriodID(value == null ? null : value.getID());
  }

  public Key getPolicyPeriodID() {
    return (Key) getFieldValue("PolicyPeriodID");
  }

  @Override
  public void setPolicyPeriodID(Key value) {
    setFieldValue("PolicyPeriodID", value);
  }

  public Contact getContact() {
    return (Contact) BeanStore.get(getContactID());
  }

  public void setContact(Contact value) {
    setContactID(value == null ? null : value.getID());
  }

  public Key getContactID() {
    return (Key) getFieldValue("ContactID");
  }

  @Override
  public void setContactID(Key value) {
    setFieldValue("ContactID", value);
  }

  public Integer getDestinationID() {
    return (Integer) getFieldValue("DestinationID");
  }

  public void setDestinationID(Integer value) {
    setFieldValue("DestinationID", value);
  }

  public String getEventName() {
    return (String) getFieldValue("EventName");
  }

  public void setEventName(String value) {
    setFieldValue("EventName", value);
  }

  public String getPayload() {
    return (String) getFieldValue("Payload");
  }

  public void setPayload(String value) {
    setFieldValue("Payload", value);
  }

  public ErrorCategory getErrorCategory() {
    return (ErrorCategory) getFieldValue("ErrorCategory");
  }

  public Date getRetryTime() {
    return (Date) getFieldValue("RetryTime");
  }

  @Override
  public void setRetryTime(Date value) {
    setFieldValue("RetryTime", value);
  }

  public void setMessageRoot(KeyableBean root) {
    impl().setMessageRoot(root);
  }

  public void reportError(ErrorCategory errorCategory) {
    impl().reportError(errorCategory);
  }

  public void reportError(ErrorCategory errorCategory, long retryPeriod) {
    impl().reportError(errorCategory, retryPeriod);
  }

  public boolean canRetry() {
    return impl().canRetry();
  }

  public Key getPrimaryObjectKey() {
    return impl().getPrimaryObjectKey();
  }
}

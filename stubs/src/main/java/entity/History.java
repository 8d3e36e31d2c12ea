// Stand-in for the platform's generated entity History (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class History extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(History.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef ACCOUNT_PROP = new PropertyRef(TYPE, "Account", Account.class);
  public static final PropertyRef POLICY_PROP = new PropertyRef(TYPE, "Policy", Policy.class);
  public static final PropertyRef POLICYTERM_PROP = new PropertyRef(TYPE, "PolicyTerm", PolicyTerm.class);
  public static final PropertyRef JOB_PROP = new PropertyRef(TYPE, "Job", Job.class);
  public static final PropertyRef POLICYPERIOD_PROP = new PropertyRef(TYPE, "PolicyPeriod", PolicyPeriod.class);
  public static final PropertyRef CONTACT_PROP = new PropertyRef(TYPE, "Contact", Contact.class);
  public static final PropertyRef DESCRIPTION_PROP = new PropertyRef(TYPE, "Description");

  public History() {
  }

  public History(Bundle bundle) {
    super(bundle);
  }

  /** A new history in the bundle of the bean it is about. */
  public History(KeyableBean bean) {
    super(bean.getBundle());
  }

  public Account getAccount() {
    return (Account) getFieldValue("Account");
  }

  public void setAccount(Account value) {
    setFieldValue("Account", value);
  }

  public Policy getPolicy() {
    return (Policy) getFieldValue("Policy");
  }

  public void setPolicy(Policy value) {
    setFieldValue("Policy", value);
  }

  public PolicyTerm getPolicyTerm() {
    return (PolicyTerm) getFieldValue("PolicyTerm");
  }

  public void setPolicyTerm(PolicyTerm value) {
    setFieldValue("PolicyTerm", value);
  }

  public Job getJob() {
    return (Job) getFieldValue("Job");
  }

  public void setJob(Job value) {
    setFieldValue("Job", value);
  }

  public PolicyPeriod getPolicyPeriod() {
    return (PolicyPeriod) getFieldValue("PolicyPeriod");
  }

  public void setPolicyPeriod(PolicyPeriod value) {
    setFieldValue("PolicyPeriod", value);
  }

  public Contact getContact() {
    return (Contact) getFieldValue("Contact");
  }

  public void setContact(Contact value) {
    setFieldValue("Contact", value);
  }

  public String getDescription() {
    return (String) getFieldValue("Description");
  }

  public void setDescription(String value) {
    setFieldValue("Description", value);
  }

  public static final PropertyRef USER_PROP = new PropertyRef(TYPE, "User", User.class);

  public static final PropertyRef EVENTTIMESTAMP_PROP = new PropertyRef(TYPE, "EventTimestamp");

  public static final PropertyRef TYPE_PROP = new PropertyRef(TYPE, "Type");

  public static final PropertyRef CUSTOMTYPE_PROP = new PropertyRef(TYPE, "CustomType");

  public static final PropertyRef ORIGINALVALUE_PROP = new PropertyRef(TYPE, "OriginalValue");

  public static final PropertyRef NEWVALUE_PROP = new PropertyRef(TYPE, "NewValue");

  public User getUser() {
    return (User) getFieldValue("User");
  }

  public void setUser(User value) {
    setFieldValue("User", value);
  }

  public java.util.Date getEventTimestamp() {
    return (java.util.Date) getFieldValue("EventTimestamp");
  }

  public void setEventTimestamp(java.util.Date value) {
    setFieldValue("EventTimestamp", value);
  }

  public typekey.HistoryType getType() {
    return (typekey.HistoryType) getFieldValue("Type");
  }

  public void setType(typekey.HistoryType value) {
    setFieldValue("Type", value);
  }

  public typekey.CustomHistoryType getCustomType() {
    return (typekey.CustomHistoryType) getFieldValue("CustomType");
  }

  public void setCustomType(typekey.CustomHistoryType value) {
    setFieldValue("CustomType", value);
  }

  public String getOriginalValue() {
    return (String) getFieldValue("OriginalValue");
  }

  public void setOriginalValue(String value) {
    setFieldValue("OriginalValue", value);
  }

  public String getNewValue() {
    return (String) getFieldValue("NewValue");
  }

  public void setNewValue(String value) {
    setFieldValue("NewValue", value);
  }
}

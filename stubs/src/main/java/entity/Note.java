// Stand-in for the platform's generated entity Note (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Note extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Note.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef SUBJECT_PROP = new PropertyRef(TYPE, "Subject");
  public static final PropertyRef AUTHOR_PROP = new PropertyRef(TYPE, "Author", User.class);
  public static final PropertyRef TOPIC_PROP = new PropertyRef(TYPE, "Topic");
  public static final PropertyRef AUTHORINGDATE_PROP = new PropertyRef(TYPE, "AuthoringDate");
  public static final PropertyRef ACCOUNT_PROP = new PropertyRef(TYPE, "Account", Account.class);
  public static final PropertyRef POLICY_PROP = new PropertyRef(TYPE, "Policy", Policy.class);
  public static final PropertyRef BODY_PROP = new PropertyRef(TYPE, "Body");
  public static final PropertyRef ACTIVITY_PROP = new PropertyRef(TYPE, "Activity", Activity.class);
  public static final PropertyRef CONTINGENCY_PROP = new PropertyRef(TYPE, "Contingency", Contingency.class);
  public static final PropertyRef POLICYPERIOD_PROP = new PropertyRef(TYPE, "PolicyPeriod", PolicyPeriod.class);

  public Note() {
  }

  public Note(Bundle bundle) {
    super(bundle);
  }

  public String getSubject() {
    return (String) getFieldValue("Subject");
  }

  public void setSubject(String value) {
    setFieldValue("Subject", value);
  }

  public String getTopic() {
    return (String) getFieldValue("Topic");
  }

  public void setTopic(String value) {
    setFieldValue("Topic", value);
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

  public String getBody() {
    return (String) getFieldValue("Body");
  }

  public void setBody(String value) {
    setFieldValue("Body", value);
  }

  public Activity getActivity() {
    return (Activity) getFieldValue("Activity");
  }

  public void setActivity(Activity value) {
    setFieldValue("Activity", value);
  }

  public Contingency getContingency() {
    return (Contingency) getFieldValue("Contingency");
  }

  public void setContingency(Contingency value) {
    setFieldValue("Contingency", value);
  }

  public PolicyPeriod getPolicyPeriod() {
    return (PolicyPeriod) getFieldValue("PolicyPeriod");
  }

  public void setPolicyPeriod(PolicyPeriod value) {
    setFieldValue("PolicyPeriod", value);
  }
}

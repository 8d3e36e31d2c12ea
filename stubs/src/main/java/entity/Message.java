// Stand-in for the platform's generated entity Message (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Message extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Message.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef ACCOUNT_PROP = new PropertyRef(TYPE, "Account", Account.class);
  public static final PropertyRef POLICY_PROP = new PropertyRef(TYPE, "Policy", Policy.class);
  public static final PropertyRef POLICYPERIOD_PROP = new PropertyRef(TYPE, "PolicyPeriod", PolicyPeriod.class);

  public Message() {
  }

  public Message(Bundle bundle) {
    super(bundle);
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

  public PolicyPeriod getPolicyPeriod() {
    return (PolicyPeriod) getFieldValue("PolicyPeriod");
  }

  public void setPolicyPeriod(PolicyPeriod value) {
    setFieldValue("PolicyPeriod", value);
  }
}

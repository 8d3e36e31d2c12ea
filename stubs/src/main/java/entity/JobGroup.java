// Stand-in for the platform's generated entity JobGroup (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class JobGroup extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(JobGroup.class);
  public static final PropertyRef ACCOUNT_PROP = new PropertyRef(TYPE, "Account");
  public static final PropertyRef NAME_PROP = new PropertyRef(TYPE, "Name");

  public JobGroup() {
  }

  public JobGroup(Bundle bundle) {
    super(bundle);
  }

  public Account getAccount() {
    return (Account) getFieldValue("Account");
  }

  public void setAccount(Account value) {
    setFieldValue("Account", value);
  }

  public String getName() {
    return (String) getFieldValue("Name");
  }

  public void setName(String value) {
    setFieldValue("Name", value);
  }
}

// Stand-in for the platform's generated entity Activity (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Activity extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Activity.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef SUBJECT_PROP = new PropertyRef(TYPE, "Subject");
  public static final PropertyRef ACCOUNT_PROP = new PropertyRef(TYPE, "Account", Account.class);
  public static final PropertyRef JOB_PROP = new PropertyRef(TYPE, "Job", Job.class);

  public Activity() {
  }

  public Activity(Bundle bundle) {
    super(bundle);
  }

  public String getSubject() {
    return (String) getFieldValue("Subject");
  }

  public void setSubject(String value) {
    setFieldValue("Subject", value);
  }

  public Account getAccount() {
    return (Account) getFieldValue("Account");
  }

  public void setAccount(Account value) {
    setFieldValue("Account", value);
  }

  public Job getJob() {
    return (Job) getFieldValue("Job");
  }

  public void setJob(Job value) {
    setFieldValue("Job", value);
  }
}

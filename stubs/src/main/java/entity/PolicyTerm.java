// Stand-in for the platform's generated entity PolicyTerm (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class PolicyTerm extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PolicyTerm.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef PERIODSTART_PROP = new PropertyRef(TYPE, "PeriodStart");

  public PolicyTerm() {
  }

  public PolicyTerm(Bundle bundle) {
    super(bundle);
  }

  public java.util.Date getPeriodStart() {
    return (java.util.Date) getFieldValue("PeriodStart");
  }

  public void setPeriodStart(java.util.Date value) {
    setFieldValue("PeriodStart", value);
  }
}

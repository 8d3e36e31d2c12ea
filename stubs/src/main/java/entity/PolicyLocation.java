// Stand-in for the platform's generated entity PolicyLocation (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class PolicyLocation extends BeanBase implements EffDated {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PolicyLocation.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef LOCATIONNUM_PROP = new PropertyRef(TYPE, "LocationNum");
  public static final PropertyRef BRANCHVALUE_PROP = new PropertyRef(TYPE, "BranchValue", PolicyPeriod.class);
  public static final PropertyRef EFFECTIVEDATE_PROP = new PropertyRef(TYPE, "EffectiveDate");
  public static final PropertyRef EXPIRATIONDATE_PROP = new PropertyRef(TYPE, "ExpirationDate");

  public PolicyLocation() {
  }

  public PolicyLocation(Bundle bundle) {
    super(bundle);
  }

  public PolicyPeriod getBranchValue() {
    return (PolicyPeriod) getFieldValue("BranchValue");
  }

  public void setBranchValue(PolicyPeriod value) {
    setFieldValue("BranchValue", value);
  }

  public java.util.Date getEffectiveDate() {
    return (java.util.Date) getFieldValue("EffectiveDate");
  }

  public void setEffectiveDate(java.util.Date value) {
    setFieldValue("EffectiveDate", value);
  }

  public java.util.Date getExpirationDate() {
    return (java.util.Date) getFieldValue("ExpirationDate");
  }

  public void setExpirationDate(java.util.Date value) {
    setFieldValue("ExpirationDate", value);
  }
}

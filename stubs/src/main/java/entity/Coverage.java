// Stand-in for the platform's generated entity Coverage (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.DynPropertyRef;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public abstract class Coverage extends BeanBase implements EffDated {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Coverage.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final DynPropertyRef PATTERNCODE_DYNPROP = new DynPropertyRef("PatternCode", String.class);
  public static final PropertyRef PATTERNCODE_PROP = new PropertyRef(TYPE, "PatternCode");
  public static final PropertyRef BRANCHVALUE_PROP = new PropertyRef(TYPE, "BranchValue", PolicyPeriod.class);
  public static final PropertyRef FIXEDID_PROP = new PropertyRef(TYPE, "FixedId");
  public static final PropertyRef EFFECTIVEDATE_PROP = new PropertyRef(TYPE, "EffectiveDate");
  public static final PropertyRef EXPIRATIONDATE_PROP = new PropertyRef(TYPE, "ExpirationDate");
  public static final PropertyRef LIMIT_PROP = new PropertyRef(TYPE, "Limit");

  protected Coverage() {
  }

  protected Coverage(Bundle bundle) {
    super(bundle);
  }

  public String getPatternCode() {
    return (String) getFieldValue("PatternCode");
  }

  public PolicyPeriod getBranchValue() {
    return (PolicyPeriod) getFieldValue("BranchValue");
  }

  public void setBranchValue(PolicyPeriod value) {
    setFieldValue("BranchValue", value);
  }

  public void setFixedId(gw.pl.persistence.core.Key value) {
    setFieldValue("FixedId", value);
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

  public void setLimit(Integer value) {
    setFieldValue("Limit", value);
  }
}

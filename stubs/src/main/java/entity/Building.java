// Stand-in for the platform's generated entity Building (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Building extends BeanBase implements EffDated {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Building.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef BUILDINGNUM_PROP = new PropertyRef(TYPE, "BuildingNum");
  public static final PropertyRef POLICYLOCATION_PROP = new PropertyRef(TYPE, "PolicyLocation", PolicyLocation.class).required();
  public static final PropertyRef BRANCHVALUE_PROP = new PropertyRef(TYPE, "BranchValue", PolicyPeriod.class);
  public static final PropertyRef EFFECTIVEDATE_PROP = new PropertyRef(TYPE, "EffectiveDate");
  public static final PropertyRef EXPIRATIONDATE_PROP = new PropertyRef(TYPE, "ExpirationDate");

  public Building() {
  }

  public Building(Bundle bundle) {
    super(bundle);
  }

  public Integer getBuildingNum() {
    return (Integer) getFieldValue("BuildingNum");
  }

  public void setBuildingNum(Integer value) {
    setFieldValue("BuildingNum", value);
  }

  public PolicyLocation getPolicyLocation() {
    return (PolicyLocation) getFieldValue("PolicyLocation");
  }

  public void setPolicyLocation(PolicyLocation value) {
    setFieldValue("PolicyLocation", value);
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

// Stand-in for the platform's generated entity OfficialIDValidationInfo (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class OfficialIDValidationInfo extends BeanBase implements SimpleEffDated {
  public static final EntityTypeRef TYPE = new EntityTypeRef(OfficialIDValidationInfo.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef OFFICIALIDTYPE_PROP = new PropertyRef(TYPE, "OfficialIDType");
  public static final PropertyRef STATE_PROP = new PropertyRef(TYPE, "State");
  public static final PropertyRef EFFECTIVEDATE_PROP = new PropertyRef(TYPE, "EffectiveDate");
  public static final PropertyRef EXPIRATIONDATE_PROP = new PropertyRef(TYPE, "ExpirationDate");

  public OfficialIDValidationInfo() {
  }

  public OfficialIDValidationInfo(Bundle bundle) {
    super(bundle);
  }

  public void setOfficialIDType(typekey.OfficialIDType value) {
    setFieldValue("OfficialIDType", value);
  }

  public typekey.State getState() {
    return (typekey.State) getFieldValue("State");
  }

  public void setState(typekey.State value) {
    setFieldValue("State", value);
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

// Stand-in for the platform's generated entity TaxLocation (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class TaxLocation extends BeanBase implements SimpleEffDated {
  public static final EntityTypeRef TYPE = new EntityTypeRef(TaxLocation.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef CODE_PROP = new PropertyRef(TYPE, "Code");
  public static final PropertyRef DESCRIPTION_PROP = new PropertyRef(TYPE, "Description");
  public static final PropertyRef CITY_PROP = new PropertyRef(TYPE, "City");
  public static final PropertyRef STATE_PROP = new PropertyRef(TYPE, "State");
  public static final PropertyRef COUNTY_PROP = new PropertyRef(TYPE, "County");
  public static final PropertyRef TLPREFIX_PROP = new PropertyRef(TYPE, "TLPrefix");
  public static final PropertyRef EFFECTIVEDATE_PROP = new PropertyRef(TYPE, "EffectiveDate");
  public static final PropertyRef EXPIRATIONDATE_PROP = new PropertyRef(TYPE, "ExpirationDate");

  public TaxLocation() {
  }

  public TaxLocation(Bundle bundle) {
    super(bundle);
  }

  public String getCode() {
    return (String) getFieldValue("Code");
  }

  public void setCode(String value) {
    setFieldValue("Code", value);
  }

  public String getDescription() {
    return (String) getFieldValue("Description");
  }

  public void setDescription(String value) {
    setFieldValue("Description", value);
  }

  public String getCity() {
    return (String) getFieldValue("City");
  }

  public void setCity(String value) {
    setFieldValue("City", value);
  }

  public typekey.Jurisdiction getState() {
    return (typekey.Jurisdiction) getFieldValue("State");
  }

  public void setState(typekey.Jurisdiction value) {
    setFieldValue("State", value);
  }

  public void setCounty(String value) {
    setFieldValue("County", value);
  }

  public void setTLPrefix(String value) {
    setFieldValue("TLPrefix", value);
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

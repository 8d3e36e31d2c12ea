// Stand-in for the platform's generated entity LicensedState (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class LicensedState extends BeanBase implements SimpleEffDated {
  public static final EntityTypeRef TYPE = new EntityTypeRef(LicensedState.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef UWCOMPANY_PROP = new PropertyRef(TYPE, "UWCompany", UWCompany.class);
  public static final PropertyRef PRODUCTCODE_PROP = new PropertyRef(TYPE, "ProductCode");
  public static final PropertyRef STATE_PROP = new PropertyRef(TYPE, "State");
  public static final PropertyRef EFFECTIVEDATE_PROP = new PropertyRef(TYPE, "EffectiveDate");
  public static final PropertyRef EXPIRATIONDATE_PROP = new PropertyRef(TYPE, "ExpirationDate");

  public LicensedState() {
  }

  public LicensedState(Bundle bundle) {
    super(bundle);
  }

  public void setUWCompany(UWCompany value) {
    setFieldValue("UWCompany", value);
  }

  public String getProductCode() {
    return (String) getFieldValue("ProductCode");
  }

  public void setProductCode(String value) {
    setFieldValue("ProductCode", value);
  }

  public typekey.Jurisdiction getState() {
    return (typekey.Jurisdiction) getFieldValue("State");
  }

  public void setState(typekey.Jurisdiction value) {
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

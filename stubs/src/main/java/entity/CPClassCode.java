// Stand-in for the platform's generated entity CPClassCode (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class CPClassCode extends BeanBase implements SimpleEffDated, AbstractBuildingClassCode {
  public static final EntityTypeRef TYPE = new EntityTypeRef(CPClassCode.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef CODE_PROP = new PropertyRef(TYPE, "Code");
  public static final PropertyRef CLASSIFICATION_PROP = new PropertyRef(TYPE, "Classification");
  public static final PropertyRef EFFECTIVEDATE_PROP = new PropertyRef(TYPE, "EffectiveDate");
  public static final PropertyRef EXPIRATIONDATE_PROP = new PropertyRef(TYPE, "ExpirationDate");

  public CPClassCode() {
  }

  public CPClassCode(Bundle bundle) {
    super(bundle);
  }

  public String getCode() {
    return (String) getFieldValue("Code");
  }

  public void setCode(String value) {
    setFieldValue("Code", value);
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

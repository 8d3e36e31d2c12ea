// Stand-in for the platform's generated entity UWCompany (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class UWCompany extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(UWCompany.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef CODE_PROP = new PropertyRef(TYPE, "Code");
  public static final PropertyRef STATUS_PROP = new PropertyRef(TYPE, "Status");

  public UWCompany() {
  }

  public UWCompany(Bundle bundle) {
    super(bundle);
  }

  public String getCode() {
    return (String) getFieldValue("Code");
  }

  public void setCode(String value) {
    setFieldValue("Code", value);
  }

  public typekey.UWCompanyStatus getStatus() {
    return (typekey.UWCompanyStatus) getFieldValue("Status");
  }

  public void setStatus(typekey.UWCompanyStatus value) {
    setFieldValue("Status", value);
  }
}

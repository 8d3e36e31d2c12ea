// Stand-in for the platform's generated entity DBTerritory (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class DBTerritory extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(DBTerritory.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef CODE_PROP = new PropertyRef(TYPE, "Code");
  public static final PropertyRef POSTALCODE_PROP = new PropertyRef(TYPE, "PostalCode");
  public static final PropertyRef CITY_PROP = new PropertyRef(TYPE, "City");

  public DBTerritory() {
  }

  public DBTerritory(Bundle bundle) {
    super(bundle);
  }

  public String getCode() {
    return (String) getFieldValue("Code");
  }

  public void setCode(String value) {
    setFieldValue("Code", value);
  }

  public void setPostalCode(String value) {
    setFieldValue("PostalCode", value);
  }

  public String getCity() {
    return (String) getFieldValue("City");
  }

  public void setCity(String value) {
    setFieldValue("City", value);
  }
}

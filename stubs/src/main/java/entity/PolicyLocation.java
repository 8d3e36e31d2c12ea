// Stand-in for the platform's generated entity PolicyLocation (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class PolicyLocation extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PolicyLocation.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef LOCATIONNUM_PROP = new PropertyRef(TYPE, "LocationNum");

  public PolicyLocation() {
  }

  public PolicyLocation(Bundle bundle) {
    super(bundle);
  }

  public Integer getLocationNum() {
    return (Integer) getFieldValue("LocationNum");
  }

  public void setLocationNum(Integer value) {
    setFieldValue("LocationNum", value);
  }
}

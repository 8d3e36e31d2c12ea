// Stand-in for the platform's generated entity Building (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Building extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Building.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef BUILDINGNUM_PROP = new PropertyRef(TYPE, "BuildingNum");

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
}

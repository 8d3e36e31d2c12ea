// Stand-in for the platform's generated entity PersonalAutoCovCost (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class PersonalAutoCovCost extends Cost {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PersonalAutoCovCost.class);
  public static final PropertyRef PERSONALAUTOCOV_PROP = new PropertyRef(TYPE, "PersonalAutoCov", PersonalAutoCov.class).required();
  public static final PropertyRef STATE_PROP = new PropertyRef(TYPE, "State");

  public PersonalAutoCovCost() {
  }

  public PersonalAutoCovCost(Bundle bundle) {
    super(bundle);
  }

  public void setPersonalAutoCov(PersonalAutoCov value) {
    setFieldValue("PersonalAutoCov", value);
  }

  public typekey.Jurisdiction getState() {
    return (typekey.Jurisdiction) getFieldValue("State");
  }

  public void setState(typekey.Jurisdiction value) {
    setFieldValue("State", value);
  }
}

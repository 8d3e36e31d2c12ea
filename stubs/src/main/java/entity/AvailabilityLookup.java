// Stand-in for the platform's generated entity AvailabilityLookup (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class AvailabilityLookup extends Lookup {
  public static final EntityTypeRef TYPE = new EntityTypeRef(AvailabilityLookup.class);
  public static final PropertyRef AVAILABILITY_PROP = new PropertyRef(TYPE, "Availability");

  public AvailabilityLookup() {
  }

  public AvailabilityLookup(Bundle bundle) {
    super(bundle);
  }

  public typekey.AvailabilityType getAvailability() {
    return (typekey.AvailabilityType) getFieldValue("Availability");
  }

  public void setAvailability(typekey.AvailabilityType value) {
    setFieldValue("Availability", value);
  }
}

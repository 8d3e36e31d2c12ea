// Stand-in for the platform's generated entity Person (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Person extends Contact {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Person.class);
  public static final PropertyRef FIRSTNAME_PROP = new PropertyRef(TYPE, "FirstName");
  public static final PropertyRef LASTNAME_PROP = new PropertyRef(TYPE, "LastName");

  public Person() {
  }

  public Person(Bundle bundle) {
    super(bundle);
  }

}

// Stand-in for the platform's generated entity ImpactTestingTestCase (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class ImpactTestingTestCase extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(ImpactTestingTestCase.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef NAME_PROP = new PropertyRef(TYPE, "Name");
  public static final PropertyRef RATEBOOKS_PROP = new PropertyRef(TYPE, "Ratebooks");

  public ImpactTestingTestCase() {
  }

  public ImpactTestingTestCase(Bundle bundle) {
    super(bundle);
  }

  public String getName() {
    return (String) getFieldValue("Name");
  }

  public void setName(String value) {
    setFieldValue("Name", value);
  }

  public ImpactTestingRateBook[] getRatebooks() {
    return getArray("Ratebooks", ImpactTestingRateBook.class);
  }

  public void addToRatebooks(ImpactTestingRateBook element) {
    addToArray("Ratebooks", element);
  }
}

// Stand-in for the platform's generated entity ImpactTestingRateBook (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class ImpactTestingRateBook extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(ImpactTestingRateBook.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef TESTCASE_PROP = new PropertyRef(TYPE, "TestCase", ImpactTestingTestCase.class);
  public static final PropertyRef RATEBOOKCODE_PROP = new PropertyRef(TYPE, "RateBookCode");

  public ImpactTestingRateBook() {
  }

  public ImpactTestingRateBook(Bundle bundle) {
    super(bundle);
  }

  public ImpactTestingTestCase getTestCase() {
    return (ImpactTestingTestCase) getFieldValue("TestCase");
  }

  public void setTestCase(ImpactTestingTestCase value) {
    setFieldValue("TestCase", value);
  }

}

// Stand-in for the platform's generated entity DiagRatingWorksheetRef (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class DiagRatingWorksheetRef extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(DiagRatingWorksheetRef.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef REFKEY_PROP = new PropertyRef(TYPE, "RefKey");
  public static final PropertyRef DESCRIPTION_PROP = new PropertyRef(TYPE, "Description");

  public DiagRatingWorksheetRef() {
  }

  public DiagRatingWorksheetRef(Bundle bundle) {
    super(bundle);
  }

  public String getDescription() {
    return (String) getFieldValue("Description");
  }

  public void setDescription(String value) {
    setFieldValue("Description", value);
  }
}

// Stand-in for the platform's generated entity Letter (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Letter extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Letter.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef TYPE_PROP = new PropertyRef(TYPE, "Type");

  public Letter() {
  }

  public Letter(Bundle bundle) {
    super(bundle);
  }

  public typekey.LetterType getType() {
    return (typekey.LetterType) getFieldValue("Type");
  }

  public void setType(typekey.LetterType value) {
    setFieldValue("Type", value);
  }
}

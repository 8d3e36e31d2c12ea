// Stand-in for the platform's generated entity Lookup (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public abstract class Lookup extends BeanBase implements com.elnovio._generated.entity.LookupInternal {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Lookup.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef LOOKUPTARGETKEY_PROP = new PropertyRef(TYPE, "LookupTargetKey");

  protected Lookup() {
  }

  protected Lookup(Bundle bundle) {
    super(bundle);
  }

  public Object getLookupTargetKey() {
    return (Object) getFieldValue("LookupTargetKey");
  }

  public void setLookupTargetKey(Object value) {
    setFieldValue("LookupTargetKey", value);
  }
}

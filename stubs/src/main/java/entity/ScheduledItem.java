// Stand-in for the platform's generated entity ScheduledItem (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class ScheduledItem extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(ScheduledItem.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef ITEMNUMBER_PROP = new PropertyRef(TYPE, "ItemNumber");

  public ScheduledItem() {
  }

  public ScheduledItem(Bundle bundle) {
    super(bundle);
  }

}

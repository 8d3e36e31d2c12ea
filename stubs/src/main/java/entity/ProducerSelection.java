// Stand-in for the platform's generated entity ProducerSelection (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class ProducerSelection extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(ProducerSelection.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");

  public ProducerSelection() {
  }

  public ProducerSelection(Bundle bundle) {
    super(bundle);
  }

}

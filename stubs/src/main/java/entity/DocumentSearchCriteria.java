// Stand-in for the platform's generated entity DocumentSearchCriteria (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class DocumentSearchCriteria extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(DocumentSearchCriteria.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");

  public DocumentSearchCriteria() {
  }

  public DocumentSearchCriteria(Bundle bundle) {
    super(bundle);
  }

}

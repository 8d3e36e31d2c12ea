// Stand-in for the platform's generated entity Workflow (only what this project uses): the
// supertype of the workflow entities, the table a workflow search runs on.
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public abstract class Workflow extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Workflow.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");

  protected Workflow() {
  }

  protected Workflow(Bundle bundle) {
    super(bundle);
  }
}

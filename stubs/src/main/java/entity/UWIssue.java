// Stand-in for the platform's generated entity UWIssue (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class UWIssue extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(UWIssue.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef SHORTDESCRIPTION_PROP = new PropertyRef(TYPE, "ShortDescription");

  public UWIssue() {
  }

  public UWIssue(Bundle bundle) {
    super(bundle);
  }

}

// Stand-in for the platform's generated entity AutoNumberSequence (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class AutoNumberSequence extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(AutoNumberSequence.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef SEQUENCEKEY_PROP = new PropertyRef(TYPE, "SequenceKey");
  public static final PropertyRef SEQUENCENUMBER_PROP = new PropertyRef(TYPE, "SequenceNumber");

  public AutoNumberSequence() {
  }

  public AutoNumberSequence(Bundle bundle) {
    super(bundle);
  }

}

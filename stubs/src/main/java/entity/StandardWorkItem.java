// Stand-in for the platform's generated entity StandardWorkItem (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;
import gw.pl.persistence.core.Key;

public class StandardWorkItem extends WorkItem {
  public static final EntityTypeRef TYPE = new EntityTypeRef(StandardWorkItem.class);
  public static final PropertyRef TARGET_PROP = new PropertyRef(TYPE, "Target");
  public static final PropertyRef QUEUETYPE_PROP = new PropertyRef(TYPE, "QueueType");
  public static final PropertyRef BUSINESSCREATIONTIME_PROP = new PropertyRef(TYPE, "BusinessCreationTime");

  public StandardWorkItem() {
  }

  public StandardWorkItem(Bundle bundle) {
    super(bundle);
  }

  public Key getTarget() {
    return (Key) getFieldValue("Target");
  }

  public void setTarget(Key value) {
    setFieldValue("Target", value);
  }

  public void setQueueType(typekey.BatchProcessType value) {
    setFieldValue("QueueType", value);
  }

}

// Stand-in for the platform's generated entity AssignableQueue (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class AssignableQueue extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(AssignableQueue.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef NAME_PROP = new PropertyRef(TYPE, "Name");
  public static final PropertyRef GROUP_PROP = new PropertyRef(TYPE, "Group", Group.class);

  public AssignableQueue() {
  }

  public AssignableQueue(Bundle bundle) {
    super(bundle);
  }

  public String getName() {
    return (String) getFieldValue("Name");
  }

  public void setName(String value) {
    setFieldValue("Name", value);
  }

  public Group getGroup() {
    return (Group) getFieldValue("Group");
  }

  public void setGroup(Group value) {
    setFieldValue("Group", value);
  }
}

// Stand-in for the platform's generated entity GroupUser (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class GroupUser extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(GroupUser.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef GROUP_PROP = new PropertyRef(TYPE, "Group", Group.class);
  public static final PropertyRef USER_PROP = new PropertyRef(TYPE, "User", User.class);

  public GroupUser() {
  }

  public GroupUser(Bundle bundle) {
    super(bundle);
  }

  public Group getGroup() {
    return (Group) getFieldValue("Group");
  }

  public void setGroup(Group value) {
    setFieldValue("Group", value);
  }

  public User getUser() {
    return (User) getFieldValue("User");
  }

  public void setUser(User value) {
    setFieldValue("User", value);
  }
}

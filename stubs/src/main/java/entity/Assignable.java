// Stand-in for the platform's generated entity interface of assignable beans.
package entity;

import com.elnovio.pl.persistence.core.DynPropertyRef;

public interface Assignable extends KeyableBean {
  DynPropertyRef ASSIGNEDUSER_DYNPROP = new DynPropertyRef("AssignedUser", User.class);
  DynPropertyRef ASSIGNEDGROUP_DYNPROP = new DynPropertyRef("AssignedGroup", Group.class);

  /** Assigns the bean to the user within the group; true when assigned. */
  default boolean assign(Group group, User user) {
    setFieldValue("AssignedGroup", group);
    setFieldValue("AssignedUser", user);
    return group != null || user != null;
  }
}

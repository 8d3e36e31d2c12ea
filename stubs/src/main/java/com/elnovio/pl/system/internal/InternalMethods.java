// Stand-in for the platform's access to the internal side of its entities.
package com.elnovio.pl.system.internal;

import entity.Group;

public class InternalMethods {
  public static Group asGroupInternal(Group group) {
    return group;
  }
}

// Stand-in for the platform's generated permission keys of ActivityPattern: one constant per key the
// perm classes name, each over the system permissions it stands for.
package com.elnovio._generated.security;

import com.elnovio.pl.system.security.OptionalObjectPermissionKey;
import com.elnovio.pl.system.security.StaticPermissionKey;

import typekey.SystemPermissionType;

public class ActivityPatternPermKeys {
  public static final StaticPermissionKey CREATE = new StaticPermissionKey("create", SystemPermissionType.TC_ACTPATCREATE);
  public static final OptionalObjectPermissionKey DELETE = new OptionalObjectPermissionKey("delete", "ActivityPattern", SystemPermissionType.TC_ACTPATDELETE);
  public static final OptionalObjectPermissionKey EDIT = new OptionalObjectPermissionKey("edit", "ActivityPattern", SystemPermissionType.TC_ACTPATEDIT);
  public static final OptionalObjectPermissionKey VIEW = new OptionalObjectPermissionKey("view", "ActivityPattern", SystemPermissionType.TC_ACTPATVIEW);
}

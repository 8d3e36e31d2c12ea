// Stand-in for the platform's generated permission keys of Attribute: one constant per key the
// perm classes name, each over the system permissions it stands for.
package com.elnovio._generated.security;

import com.elnovio.pl.system.security.StaticPermissionKey;

import typekey.SystemPermissionType;

public class AttributePermKeys {
  public static final StaticPermissionKey CREATE = new StaticPermissionKey("create", SystemPermissionType.TC_ATTRMANAGE);
  public static final StaticPermissionKey DELETE = new StaticPermissionKey("delete", SystemPermissionType.TC_ATTRMANAGE);
  public static final StaticPermissionKey EDIT = new StaticPermissionKey("edit", SystemPermissionType.TC_ATTRMANAGE);
  public static final StaticPermissionKey VIEW = new StaticPermissionKey("view", SystemPermissionType.TC_ATTRVIEW);
}

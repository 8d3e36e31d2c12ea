// Stand-in for the platform's generated permission keys of Audit: one constant per key the
// perm classes name, each over the system permissions it stands for.
package com.elnovio._generated.security;

import com.elnovio.pl.system.security.StaticPermissionKey;

import typekey.SystemPermissionType;

public class AuditPermKeys {
  public static final StaticPermissionKey VIEW = new StaticPermissionKey("view", SystemPermissionType.TC_AUDITVIEW);
}

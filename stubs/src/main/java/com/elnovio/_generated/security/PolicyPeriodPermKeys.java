// Stand-in for the platform's generated permission keys of PolicyPeriod: one constant per key the
// perm classes name, each over the system permissions it stands for.
package com.elnovio._generated.security;

import com.elnovio.pl.system.security.ObjectPermissionKey;

import typekey.SystemPermissionType;

public class PolicyPeriodPermKeys {
  public static final ObjectPermissionKey VIEW = new ObjectPermissionKey("view", "PolicyPeriod", SystemPermissionType.TC_VIEWPOLICYFILE);
}

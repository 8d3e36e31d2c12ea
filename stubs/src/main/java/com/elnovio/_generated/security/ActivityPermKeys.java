// Stand-in for the platform's generated permission keys of Activity: one constant per key the
// perm classes name, each over the system permissions it stands for.
package com.elnovio._generated.security;

import com.elnovio.pl.system.security.ObjectPermissionKey;
import com.elnovio.pl.system.security.OptionalObjectPermissionKey;
import com.elnovio.pl.system.security.StaticPermissionKey;

import typekey.SystemPermissionType;

public class ActivityPermKeys {
  public static final ObjectPermissionKey APPROVE = new ObjectPermissionKey("approve", "Activity", SystemPermissionType.TC_ACTPOLICYAPPROVE);
  public static final StaticPermissionKey APPROVEANY = new StaticPermissionKey("approveany", SystemPermissionType.TC_ACTAPPROVEANY);
  public static final ObjectPermissionKey ASSIGN = new ObjectPermissionKey("assign", "Activity", SystemPermissionType.TC_ACTRAOWN);
  public static final StaticPermissionKey ASSIGNFROMQUEUE = new StaticPermissionKey("assignfromqueue", SystemPermissionType.TC_ACTQUEUEASSIGN);
  public static final ObjectPermissionKey EDIT = new ObjectPermissionKey("edit", "Activity", SystemPermissionType.TC_ACTEDITUNOWNED);
  public static final OptionalObjectPermissionKey MAKEMANDATORY = new OptionalObjectPermissionKey("makemandatory", "Activity", SystemPermissionType.TC_ACTMAKEMAND);
  public static final StaticPermissionKey NEXTFROMQUEUE = new StaticPermissionKey("nextfromqueue", SystemPermissionType.TC_ACTQUEUENEXT);
  public static final OptionalObjectPermissionKey OWN = new OptionalObjectPermissionKey("own", "Activity", SystemPermissionType.TC_ACTOWN);
  public static final StaticPermissionKey PICKFROMQUEUE = new StaticPermissionKey("pickfromqueue", SystemPermissionType.TC_ACTQUEUEPICK);
  public static final StaticPermissionKey REVIEWASSIGNMENT = new StaticPermissionKey("reviewassignment", SystemPermissionType.TC_ACTREVIEWASSIGN);
  public static final OptionalObjectPermissionKey VIEW = new OptionalObjectPermissionKey("view", "Activity", SystemPermissionType.TC_ACTVIEW);
  public static final StaticPermissionKey VIEWALLQUEUES = new StaticPermissionKey("viewallqueues", SystemPermissionType.TC_ACTVIEWALLQUEUES);
  public static final StaticPermissionKey VIEWQUEUE = new StaticPermissionKey("viewqueue", SystemPermissionType.TC_ACTVIEW);
}

// Stand-in for the platform's rules on what may be done with an activity.
package com.elnovio.pl.domain.activity;

import typekey.ActivityStatus;
import typekey.ActivityType;
import typekey.AssignmentStatus;

public class ActivityPredicates {
  /** An open, assigned activity that is not an approval (those are approved or rejected). */
  public static boolean canCompleteActivity(ActivityType type, ActivityStatus status, AssignmentStatus assignmentStatus) {
    return status == ActivityStatus.TC_OPEN && assignmentStatus == AssignmentStatus.TC_ASSIGNED
        && type != ActivityType.TC_APPROVAL;
  }

  /** As for completing, and the activity is not mandatory. */
  public static boolean canSkipActivity(ActivityType type, ActivityStatus status, AssignmentStatus assignmentStatus,
                                        boolean mandatory) {
    return !mandatory && canCompleteActivity(type, status, assignmentStatus);
  }
}

/*
 * Builds the localized text that describes how a team member's jobs are listed, for user, group,
 * and queue or misassigned views.
 */
package com.elnovio.pc.web.team;

import entity.Group;
import entity.User;

import gw.api.locale.DisplayKey;

import typekey.UserType;

class DisplayModeUtil {

  private DisplayModeUtil() {
  }

  /**
   * Describes how jobs are listed for the user, based on the filters the user's type belongs to.
   */
  static String getDisplayModeForUser(final User user) {
    String mode = "";
    // A user type in both the ByRole and ByActivity filters gets the role text, a space, then the
    // "and by activity" text. A type in neither filter gets an empty string.
    if (UserType.TYPE.get().getTypeKeysByFilterName("ByRole").contains(user.getUserType())) {
      mode = DisplayKey.get("Web.Team.Summary.ViewJobs.ByRole");
    }
    if (UserType.TYPE.get().getTypeKeysByFilterName("ByActivity").contains(user.getUserType())) {
      if (mode.isEmpty()) {
        mode = DisplayKey.get("Web.Team.Summary.ViewJobs.ByActivity");
      } else {
        mode = mode + " " + DisplayKey.get("Web.Team.Summary.ViewJobs.AndByActivity");
      }
    }
    return mode;
  }

  static String getDisplayModeForGroup() {
    return "";
  }

  static String getDisplayModeForQueueAndMisassigned(final Group group) {
    // A null group yields an empty string instead of the group-name text.
    return group != null ? DisplayKey.get("Web.Team.Summary.ViewJobs.For", group.getDisplayName()) : "";
  }
}

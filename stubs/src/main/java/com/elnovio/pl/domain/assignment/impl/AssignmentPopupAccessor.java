// Stand-in for the platform's friend access to the assignment popup's checks.
package com.elnovio.pl.domain.assignment.impl;

import com.elnovio.pl.system.internal.FriendAccessor;

import gw.api.assignment.AssignmentPopup;

public class AssignmentPopupAccessor {
  public static final FriendAccessor<FriendAccess> FRIEND_ACCESSOR = new FriendAccessor<>(AssignmentPopup.class);

  public interface FriendAccess {
    /** True when "from search" is chosen but nothing was picked. */
    boolean isNotValidSearchSelection(AssignmentPopup popup);
  }
}

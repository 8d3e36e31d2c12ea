// Stand-in for the platform's generated friend accessor of UWRule's internal interface.
package com.elnovio._generated.entity;

import com.elnovio.pl.persistence.code.InstantiableEntityFriendAccess;

public class UWRuleInternalAccess {
  public static final FriendAccessor FRIEND_ACCESSOR = new FriendAccessor();

  public static class FriendAccessor {
    private final InstantiableEntityFriendAccess _access = new InstantiableEntityFriendAccess();

    public Object access() {
      return _access;
    }
  }
}

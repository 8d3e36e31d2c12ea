// Stand-in for the platform's friend access to the validation options kept off the public API.
package com.elnovio.pl.system.bundle.validation;

import com.elnovio.pl.system.internal.FriendAccessor;

public class BundleValidationOptionInternalAccess {
  public static final FriendAccessor<FriendAccess> FRIEND_ACCESSOR = new FriendAccessor<>(BundleValidationOption.class);

  static {
    FRIEND_ACCESSOR.grant(() -> BundleValidationOption.VALIDATE_NOTHING);
  }

  public interface FriendAccess {
    BundleValidationOption validateNothing();
  }
}

// Stand-in for the platform's friend access to the internal bundle validation options.
package com.elnovio.pl.system.bundle.validation;

public class BundleValidationOptionInternalAccess {
  public static final Accessor FRIEND_ACCESSOR = new Accessor();

  public interface FriendAccess {
    BundleValidationOption validateNothing();
  }

  public static class Accessor {
    public Object access() {
      return (FriendAccess) () -> new BundleValidationOption("validateNothing");
    }
  }
}

// Stand-in for the platform's Navigator: the locations a user was sent to, in order, and the
// auto-save cache of their unsaved work.
package com.elnovio.pl.web.navigation;

public interface Navigator {
  /** Opens the destination in place of the current location. */
  Location go(Destination destination);

  /** Opens the destination on top of the current location. */
  Location push(Destination destination);

  /** The location now shown, or null before the first one. */
  Location getTopLocation();

  AutoSaveCache getAutoSaveCache();
}

/*
 * Clears every entry in the navigator's auto-save cache in one static call.
 */
package gw.api.web;

import com.elnovio.pl.system.dependency.PLDependencies;

public class AutoSaveCacheGateway {

  public static void clearUnsavedWork() {
    PLDependencies.getNavigator().getAutoSaveCache().clearAll();
  }

}

package gw.exportimport.entityimport;

import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public interface IImportStrategyRegistryExtensions extends IGosuClassObject {

  // Initializes the Gosu runtime when the type is first used
  boolean begin$ = begin$();

  static boolean begin$() {
    Bootstrap.init();
    return true;
  }

  /**
   * Maps a bean type to its import strategy. The result is a raw EntityImportStrategy.
   */
  public EntityImportStrategy getStrategy(IType bean);
}

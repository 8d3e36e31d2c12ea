package gw.exportimport.resolver;

import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public interface IColumnDataResolverFactoryExtensions extends IGosuClassObject {

  // Initializes the Gosu runtime when the type is first used
  boolean begin$ = begin$();

  static boolean begin$() {
    Bootstrap.init();
    return true;
  }

  /**
   * Supplies the factory that callers use to obtain default resolvers.
   */
  public IColumnDataResolverFactory getInstance();

}

// Stand-in for the platform's Gosu type loader access: the current module.
package gw.internal.gosu.parser;

import gw.internal.gosu.module.Module;

public class TypeLoaderAccess {
  private static final TypeLoaderAccess INSTANCE = new TypeLoaderAccess();
  private final Module _module = new Module();

  public static TypeLoaderAccess instance() {
    return INSTANCE;
  }

  public Module getCurrentModule() {
    return _module;
  }
}

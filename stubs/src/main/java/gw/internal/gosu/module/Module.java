// Stand-in for the platform's Gosu module: its type loader.
package gw.internal.gosu.module;

import gw.internal.gosu.parser.ModuleTypeLoader;

public class Module {
  private final ModuleTypeLoader _typeLoader = new ModuleTypeLoader();

  public ModuleTypeLoader getModuleTypeLoader() {
    return _typeLoader;
  }
}

package com.elnovio.pc.system.gosu;

import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.gosu.TypeSystemRuntime;

/**
 * The product's Gosu type system runtime. Registered in {@code PLDependencies} at start.
 */
public class PCTypeSystemRuntimeImpl implements TypeSystemRuntime {

  public static void init() {
    PLDependencies.setTypeSystemRuntime(new PCTypeSystemRuntimeImpl());
  }
}

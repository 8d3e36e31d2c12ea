package com.elnovio.pc.system.staging;

import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.staging.LoaderCallbackLoader;

/**
 * The product's staging-table loader callbacks. Registered in {@code PLDependencies} at start.
 */
public class PCLoaderCallbackLoader implements LoaderCallbackLoader {

  public static void init() {
    PLDependencies.setLoaderCallbackLoader(new PCLoaderCallbackLoader());
  }
}

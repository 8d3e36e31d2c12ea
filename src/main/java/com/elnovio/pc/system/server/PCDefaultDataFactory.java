package com.elnovio.pc.system.server;

import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.server.DefaultDataFactory;

/**
 * The product's default data for an empty database. Registered in {@code PLDependencies} at start.
 */
public class PCDefaultDataFactory implements DefaultDataFactory {

  public static void init() {
    PLDependencies.setDefaultDataFactory(new PCDefaultDataFactory());
  }
}

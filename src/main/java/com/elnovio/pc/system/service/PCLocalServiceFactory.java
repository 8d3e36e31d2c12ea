package com.elnovio.pc.system.service;

import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.service.LocalServiceFactory;

/**
 * Makes the product's local services. Registered in {@code PLDependencies} at start.
 */
public class PCLocalServiceFactory implements LocalServiceFactory {

  public static void init() {
    PLDependencies.setLocalServiceFactory(new PCLocalServiceFactory());
  }
}

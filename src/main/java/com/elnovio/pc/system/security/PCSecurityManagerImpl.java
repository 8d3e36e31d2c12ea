package com.elnovio.pc.system.security;

import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.security.SecurityManager;

/**
 * The product's security manager. Registered in {@code PLDependencies} at start.
 */
public class PCSecurityManagerImpl implements SecurityManager {

  public static void init() {
    PLDependencies.setSecurityManager(new PCSecurityManagerImpl());
  }
}

package com.elnovio.pc.system.security;

import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.security.LoginManager;

/**
 * The product's login manager. Registered in {@code PLDependencies} at start.
 */
public class PCLoginManager implements LoginManager {

  public static void init() {
    PLDependencies.setLoginManager(new PCLoginManager());
  }
}

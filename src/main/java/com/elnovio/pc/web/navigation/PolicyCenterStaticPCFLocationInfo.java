/*
 * Supplies StaticPCFLocationInfo by delegating to PCConstructors and PCLocationKeys. init
 * registers a new instance with PLDependencies, and the private constructor leaves init as the
 * only way to create one.
 */
package com.elnovio.pc.web.navigation;

import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.web.config.service.StaticPCFLocationInfo;
import com.elnovio.pl.web.navigation.LocationKey;

import java.util.Collection;

public class PolicyCenterStaticPCFLocationInfo implements StaticPCFLocationInfo {

  public static void init() {
    PLDependencies.setStaticPCFLocationInfo(new PolicyCenterStaticPCFLocationInfo());
  }

  private PolicyCenterStaticPCFLocationInfo() {

  }

  public Collection getLocationConstructors() {
    return PCConstructors.getAllConstructors();
  }

  public LocationKey[] getStaticLocationKeys() {
    return PCLocationKeys.getAllKeys();
  }
}

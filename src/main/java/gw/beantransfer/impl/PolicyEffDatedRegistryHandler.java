/*
 * Export handler that returns null for PolicyEffDatedRegistry beans and returns every other bean
 * unchanged.
 */
package gw.beantransfer.impl;

import manifold.internal.runtime.Bootstrap;

public class PolicyEffDatedRegistryHandler implements gw.beantransfer.BeanExportHandler, gw.lang.reflect.gs.IGosuClassObject {
  static {
    Bootstrap.init();
  }
  public entity.KeyableBean handleBeanExport( entity.KeyableBean bean ) {
    if (bean instanceof entity.PolicyEffDatedRegistry) {
      return null;
    }
    else {
      return bean;
    }
  }
  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
}

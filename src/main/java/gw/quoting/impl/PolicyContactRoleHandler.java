/*
 * On export, tells each policy contact role bean, through its internal view, to set its
 * denormalized foreign key; every bean, including a role, is returned as the same object.
 */
package gw.quoting.impl;

import com.elnovio.pc.system.internal.InternalMethods;

import entity.KeyableBean;
import entity.PolicyContactRole;

import gw.beantransfer.BeanExportHandler;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class PolicyContactRoleHandler implements BeanExportHandler, IGosuClassObject
{
  static
  {
    Bootstrap.init();
  }
  
  /**@inheritDoc*/
  public KeyableBean handleBeanExport(KeyableBean bean)
  {
    // instanceof is false for null, so a null bean is returned as null without reaching the
    // internal call.
    if (bean instanceof PolicyContactRole)
    {
      PolicyContactRole policyContactRole = (PolicyContactRole) bean;
      InternalMethods.asPolicyContactRoleInternal(policyContactRole).setDenormalizedFK();
    }
    
    return bean;
  }
  
  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }
}

/*
 * Decides which beans pass export: the bean itself is returned when its entity type is persistent
 * and not a view entity, and null is returned in every other case. A null bean or a null internal
 * type counts as not persistent.
 */
package gw.quoting.impl;

import com.elnovio.commons.entity.type2.IEntityTypeInternal;
import com.elnovio.pl.system.internal.InternalMethods;

import entity.KeyableBean;

import gw.beantransfer.BeanExportHandler;
import gw.entity.IEntityType;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class FilteredBeanHandler implements BeanExportHandler, IGosuClassObject
{
  static
  {
    Bootstrap.init();
  }
  
  /**@inheritDoc*/
  public KeyableBean handleBeanExport(KeyableBean bean)
  {
    IEntityTypeInternal entityTypeInternal = InternalMethods.asIEntityTypeInternal(bean==null?(IEntityType) null:bean.getIntrinsicType());
    // A null internal type makes this false, so a null bean reaches the final return of null.
    if (entityTypeInternal==null?false:entityTypeInternal.isPersistent())
    {
      IEntityTypeInternal entityTypeInternal1 = InternalMethods.asIEntityTypeInternal(bean==null?(IEntityType) null:bean.getIntrinsicType());
      // Only persistent types reach this test; a persistent view entity is still turned into null.
      if (!(entityTypeInternal1==null?false:entityTypeInternal1.isViewEntity()))
      {
        return bean;
      }
      else
      {
        return (KeyableBean) null;
      }
    }
    else
    {
      return (KeyableBean) null;
    }
  }
  
  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }
}

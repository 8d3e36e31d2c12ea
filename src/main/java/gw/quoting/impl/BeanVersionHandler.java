/*
 * On export, resets a bean's BeanVersion property to 1 when its entity type declares one, and
 * returns every bean unchanged otherwise. The handler lists the type's entity properties, lets the
 * nested matcher pick the first whose name is BeanVersion, and writes the value through
 * setFieldValue.
 */
package gw.quoting.impl;

import entity.KeyableBean;

import gw.beantransfer.BeanExportHandler;
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.enhancements.CoreIteratorEnhancement;
import gw.lang.function.Function1;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.List;

import manifold.internal.runtime.Bootstrap;

public class BeanVersionHandler implements BeanExportHandler, IGosuClassObject
{
  static
  {
    Bootstrap.init();
  }
  
  /**@inheritDoc*/
  public KeyableBean handleBeanExport(KeyableBean bean)
  {
    IEntityType entityType = bean.getIntrinsicType();
    List properties = CoreIteratorEnhancement.toList(entityType.getEntityProperties());
    // firstWhere yields null when no property matches, which is how types without a BeanVersion
    // field skip the write.
    IEntityPropertyInfo beanVersionProp = (IEntityPropertyInfo) CoreIterableEnhancement.firstWhere(properties, new BeanVersionHandler.BeanVersionMatcher());
    if (beanVersionProp != null)
    {
      bean.setFieldValue(beanVersionProp, Integer.valueOf(1));
    }
    
    return bean;
  }
  
  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }
  
  // Matches the entity property named "BeanVersion"
  public class BeanVersionMatcher extends Function1
  {
    static
    {
      Bootstrap.init();
    }
    
    /**
     * Returns a Boolean; a null property gives a null name, and because the constant is the
     * receiver of equals the result is false instead of an exception.
     */
    public final Object invoke(Object e)
    {
      IEntityPropertyInfo entityProperty = (IEntityPropertyInfo) e;
      String name = entityProperty == null ? (String) null : entityProperty.getName();
      return "BeanVersion".equals(name);
    }
    
  }
}

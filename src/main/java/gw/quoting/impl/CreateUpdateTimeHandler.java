/*
 * On export, stamps a bean's CreateTime and UpdateTime properties with the current time when its
 * entity type declares them. Each property is found by listing the type's entity properties and
 * taking the first one that a nested name matcher accepts; a property that is absent is skipped.
 * Both stamps use one Date read at the start, and the bean is always returned.
 */
package gw.quoting.impl;

import entity.KeyableBean;

import gw.beantransfer.BeanExportHandler;
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreDateEnhancement;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.enhancements.CoreIteratorEnhancement;
import gw.lang.function.Function1;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.Date;
import java.util.List;

import manifold.internal.runtime.Bootstrap;

public class CreateUpdateTimeHandler implements BeanExportHandler, IGosuClassObject
{
  static
  {
    Bootstrap.init();
  }
  
  /**@inheritDoc*/
  public KeyableBean handleBeanExport(KeyableBean bean)
  {
    // Read once before both lookups, so a bean with both fields gets identical values, e.g. both
    // hold the same millisecond instead of two readings taken a moment apart.
    Date now = CoreDateEnhancement.getNow();
    IEntityType entityType = bean.getIntrinsicType();
    List properties = CoreIteratorEnhancement.toList(entityType.getEntityProperties());
    IEntityPropertyInfo createTimeProp = (IEntityPropertyInfo) CoreIterableEnhancement.firstWhere(properties, new CreateUpdateTimeHandler.CreateTimeMatcher());
    if (createTimeProp != null)
    {
      bean.setFieldValue(createTimeProp, now);
    }
    
    // A separate scan for UpdateTime, independent of the first, so a type may carry either field,
    // both or neither.
    IEntityType entityType1 = bean.getIntrinsicType();
    List properties1 = CoreIteratorEnhancement.toList(entityType1.getEntityProperties());
    IEntityPropertyInfo updateTimeProp = (IEntityPropertyInfo) CoreIterableEnhancement.firstWhere(properties1, new CreateUpdateTimeHandler.UpdateTimeMatcher());
    if (updateTimeProp != null)
    {
      bean.setFieldValue(updateTimeProp, now);
    }
    
    return bean;
  }
  
  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }
  
  // Matches the entity property named "CreateTime"
  public class CreateTimeMatcher extends Function1
  {
    static
    {
      Bootstrap.init();
    }
    
    /**
     * Returns Boolean true only for the exact, case-sensitive name CreateTime; a null property
     * gives false.
     */
    public final Object invoke(Object e)
    {
      IEntityPropertyInfo entityProperty = (IEntityPropertyInfo) e;
      String name = entityProperty == null ? (String) null : entityProperty.getName();
      return "CreateTime".equals(name);
    }
    
  }
  
  // Matches the entity property named "UpdateTime"
  public class UpdateTimeMatcher extends Function1
  {
    static
    {
      Bootstrap.init();
    }
    
    /**
     * Same test as CreateTimeMatcher but for the name UpdateTime.
     */
    public final Object invoke(Object e)
    {
      IEntityPropertyInfo entityProperty = (IEntityPropertyInfo) e;
      String name = entityProperty == null ? (String) null : entityProperty.getName();
      return "UpdateTime".equals(name);
    }
    
  }
}

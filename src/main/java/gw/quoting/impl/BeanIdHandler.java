/*
 * Strips public IDs from transferred beans on both sides. On export the bean's public ID is set to
 * null unless it is already an empty string. On import setIdOnBean ignores beanId and nulls the
 * public ID.
 */
package gw.quoting.impl;

import entity.KeyableBean;

import gw.beantransfer.BeanExportHandler;
import gw.beantransfer.BeanImportHandler;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class BeanIdHandler implements BeanExportHandler, BeanImportHandler, IGosuClassObject
{
  static
  {
    Bootstrap.init();
  }
  
  /**@inheritDoc*/
  public KeyableBean handleBeanExport(KeyableBean bean)
  {
    String id = bean==null?(String) null:bean.getPublicID();
    if (!(id==null?false:id.isEmpty()))
    {
      bean.setPublicID((String) null);
    }
    
    return bean;
  }
  
  /**@inheritDoc*/
  public void setIdOnBean(KeyableBean bean, String beanId)
  {
    // The beanId argument is not read, so every imported bean ends with a null public ID whatever
    // ID came with it.
    bean.setPublicID((String) null);
  }
  
  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }
}

/*
 * On export, makes each effective-dated branch bean's current ID its permanent ID through the
 * internal keyable-bean view. Any other bean, and a null bean, is returned untouched.
 */
package gw.quoting.impl;

import com.elnovio._generated.entity.KeyableBeanInternal;
import com.elnovio.pl.system.internal.InternalMethods;

import entity.EffDatedBranch;
import entity.KeyableBean;

import gw.beantransfer.BeanExportHandler;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class EffDatedBranchHandler implements BeanExportHandler, IGosuClassObject
{
  static
  {
    Bootstrap.init();
  }
  
  /**@inheritDoc*/
  public KeyableBean handleBeanExport(KeyableBean bean)
  {
    // instanceof is false for null, so a null bean goes straight to the return.
    if (bean instanceof EffDatedBranch)
    {
      EffDatedBranch effDatedBranch = (EffDatedBranch) bean;
      KeyableBeanInternal keyableBeanInternal = InternalMethods.asKeyableBeanInternal(effDatedBranch);
      
      // The value comes from the same bean, so afterwards its permanent ID matches the ID it had
      // at export time.
      keyableBeanInternal.assignPermanentId(effDatedBranch.getID());
    }
    
    return bean;
  }
  
  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }
}

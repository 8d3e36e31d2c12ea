/*
 * Unchecked exception that carries the underwriting issues blocking progress, so a handler can
 * read them back through getBlockingIssues; getIntrinsicType reports its Gosu runtime type.
 */
package gw.job.uw;

import entity.UWIssue;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class UWAuthorityBlocksProgressBaseException extends RuntimeException implements IGosuClassObject
{

  UWIssue[] _blockingIssues;

  static
  {
    Bootstrap.init();
  }

  public UWAuthorityBlocksProgressBaseException (UWIssue[] blockingIssuesArg)
  {
    super();
    // The array reference is stored as given, so later changes the caller makes to it show through
    // the getter, and a null argument makes the getter return null.
    _blockingIssues = blockingIssuesArg;
  }

  public UWIssue[] getBlockingIssues ()
  {
    return _blockingIssues;
  }
  
  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }
}

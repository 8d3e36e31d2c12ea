/*
 * Caches a dependent value derived from a parent object and recomputes it only when the parent
 * changes. The caller passes the current parent and a function that produces the dependent to
 * refresh; if the cached parent differs, both fields are replaced, otherwise the cached dependent
 * is kept. The two LazyTypeResolver fields hold the generic arguments so getIntrinsicType can
 * report the parameterized runtime type.
 */
package gw.webservice;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.function.IFunction1;
import gw.lang.reflect.ClassLazyTypeResolver;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class LazyUpdater <ParentType, DependentType> implements IGosuClassObject
{
  Object _parent;

  Object _dependent;

  final LazyTypeResolver typeparam$ParentType;

  final LazyTypeResolver typeparam$DependentType;

  static
  {
    Bootstrap.init();
  }

  public LazyUpdater ( LazyTypeResolver parentType, LazyTypeResolver dependentType, Object initialParent )
  {
    typeparam$ParentType = parentType;
    typeparam$DependentType = dependentType;
    _parent = initialParent;
  }

  public LazyUpdater ( Object initialParent )
  {
    this ( ClassLazyTypeResolver.Object, ClassLazyTypeResolver.Object, initialParent );
  }

  public Object getParentComponent ()
  {
    return _parent;
  }

  public void setParentComponent( Object parent ) {
    _parent = parent;
  }

  public Object getDependentComponent ()
  {
    return _dependent;
  }

  public void setDependentComponent ( Object dependent )
  {
    _dependent = dependent;
  }

  public boolean refresh ( ParentType currentParent, IFunction1<DependentType, ParentType> getChildren )
  {
    // The same reference or equals() skips the recompute, and two nulls count as unchanged; null
    // against non-null counts as a change.
    if ( _parent != currentParent && ( _parent == null || currentParent == null || !_parent.equals ( currentParent )) )
    {
      _parent = currentParent;
      _dependent = getChildren.invoke(currentParent);
    }
    // Returns true whether or not a recompute happened.
    return true;
  }

  @Override
  public IType getIntrinsicType ()
  {
    IType type = GosuRuntimeMethods.getType ( this );
    IType[] types = new IType[2];
    types[0] = (IType) typeparam$ParentType.get();
    types[1] = (IType) typeparam$DependentType.get();
    return type.getParameterizedType ( types );
  }
}

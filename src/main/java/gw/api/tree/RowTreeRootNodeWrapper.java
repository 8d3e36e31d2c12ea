/*
 * Holds one RowTreeRootNode behind a getter and setter, and reports its runtime type to Gosu
 * through GosuRuntimeMethods. The static block runs Bootstrap.init once, when the class is
 * initialized.
 */
package gw.api.tree;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class RowTreeRootNodeWrapper implements IGosuClassObject {
  RowTreeRootNode _rootNode;

  static {
    Bootstrap.init();
  }

  public RowTreeRootNodeWrapper(RowTreeRootNode rootNode) {
    _rootNode = rootNode;
  }

  public RowTreeRootNode getrowTreeRootNode() {
    return _rootNode;
  }

  public void setrowTreeRootNode(RowTreeRootNode rootNode) {
    _rootNode = rootNode;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}

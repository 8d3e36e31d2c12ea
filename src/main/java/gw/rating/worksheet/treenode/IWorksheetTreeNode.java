/*
 * Empty marker interface for worksheet tree nodes, whose constant runs the runtime bootstrap.
 */
package gw.rating.worksheet.treenode;

import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public interface IWorksheetTreeNode extends IGosuClassObject {

  boolean begin$ = begin$();

  static boolean begin$() {
    Bootstrap.init();
    return true;
  }
}

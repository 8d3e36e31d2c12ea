/*
 * Assignee picker that limits assignment search to users only and reports its Gosu runtime type
 * through the intrinsic-type hook.
 */
package gw.assignment;

import gw.api.assignment.AssigneePicker;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.ArrayList;
import java.util.List;

import manifold.internal.runtime.Bootstrap;

import typekey.AssignmentSearchType;

public class UserAssigneePicker extends AssigneePicker implements IGosuClassObject {

  static {
    // Runs once when the class loads, before any instance is built.
    Bootstrap.init();
  }

  public UserAssigneePicker() {
    super(false);
  }
  public List<AssignmentSearchType> getAllowedAssignmentSearchTypes() {
    // A new list holding only TC_USER is built on every call.
    List<AssignmentSearchType> list = new ArrayList<>();
    list.add(AssignmentSearchType.TC_USER);
    return list;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
  
}

package gw.lob;

import entity.CPClassCode;

import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

/**
 * General interface to support constructing Commercial Property specific search criteria
 */
public interface ICPClassCodeSearchCriteriaFactory extends IGosuClassObject {

  /**
   * The initializer of this constant runs Bootstrap.init when the interface is initialized.
   */
  boolean begin$ = begin$();

  static boolean begin$() {
    Bootstrap.init();
    return true;
  }

  /**
   * Each call should produce a criteria for Commercial Property class codes.
   */
  public AbstractClassCodeSearchCriteria<CPClassCode> newInstance();

}

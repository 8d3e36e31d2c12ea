package gw.rating.rtm.domain;

import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

/**
 * This is used to abstract away specifics about how an object retrieves data
 */
public interface PersistenceAdapter extends IGosuClassObject
{
  /**
   * This constant exists so that its initializer runs Bootstrap.init when the interface is
   * initialized.
   */
  boolean begin$ = begin$();

  static boolean begin$() {
    Bootstrap.init();
    return true;
  }

  public Object getFieldValue(String name);

  public void setFieldValue(String name, Object value);

  public void remove();

  public PersistenceAdapter copy();

  public Comparable<Object> getParam(String name);

}

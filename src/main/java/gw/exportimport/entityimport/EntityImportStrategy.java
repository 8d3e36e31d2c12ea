package gw.exportimport.entityimport;

import entity.KeyableBean;
import entity.PolicyPeriod;

import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

/**
 * Handles CRUD operations for a child entity.
 */
public interface EntityImportStrategy<T extends KeyableBean, P extends KeyableBean> extends IGosuClassObject {

  // Initializes the Gosu runtime when the type is first used
  boolean begin$ = begin$();

  /**
   * Called from the begin$ initializer so Bootstrap.init() runs when the interface is initialized.
   * The true result only gives the field a value.
   */
  static boolean begin$() {
    Bootstrap.init();
    return true;
  }

  /**
   * Delete a child entity in the import process.
   */
  public void deleteEntity(KeyableBean e);

  /**
   * Create a child entity in the import process.
   */
  public KeyableBean createEntity(PolicyPeriod period, KeyableBean parent);

  /**
   * Returns true if this strategy supports creating instances of the child entity.
   */
  public boolean isAllowCreate();

  /**
   * Returns true if this strategy supports deleting instances of the child entity.
   */
  public boolean isAllowDelete();

}

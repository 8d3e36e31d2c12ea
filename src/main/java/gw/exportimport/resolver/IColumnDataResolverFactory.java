package gw.exportimport.resolver;

import gw.exportimport.ColumnInfo;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

/**
 * Builds the default resolver for a column. Results are typed as Object, whatever the column
 * holds.
 */
public interface IColumnDataResolverFactory extends IGosuClassObject {

  // Initializes the Gosu runtime when the type is first used
  boolean begin$ = begin$();

  static boolean begin$() {
    Bootstrap.init();
    return true;
  }

  /**
   * Returns a "default" column data resolver to handle the given column.
   */
  public ColumnDataResolver<Object> createResolver(ColumnInfo columnInfo);
}

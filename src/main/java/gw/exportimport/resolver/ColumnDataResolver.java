package gw.exportimport.resolver;

import entity.KeyableBean;

import gw.exportimport.CellData;
import gw.exportimport.ImportMetaData;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.Map;

import manifold.internal.runtime.Bootstrap;

/**
 * T is what calculateCellValue returns. resolveCellValue serves export, and the other two serve
 * import. dependentData holds values taken from other columns, keyed by name, such as "State".
 */
public interface ColumnDataResolver<T> extends IGosuClassObject {

  // Initializes the Gosu runtime when the type is first used
  boolean begin$ = begin$();

  static boolean begin$() {
    Bootstrap.init();
    return true;
  }

  /**
   * Used by the export code to resolve the value of a cell from the root entity
   * @return The value of the cell
   */
  Object resolveCellValue(KeyableBean rootEntity);

  /**
   * Used by the import code to take the data from the cell and place it onto the appropriate bean
   */
  void importBeanValue(KeyableBean bean, CellData cellData, ImportMetaData metaData, Map<String, Object> dependentData);

  /**
   * Used by the import code to calculate a value for the cell to be imported
   * @return The calculated value
   */
  T calculateCellValue(KeyableBean bean, CellData cellData, ImportMetaData metaData, Map<String, Object> dependentData);
}

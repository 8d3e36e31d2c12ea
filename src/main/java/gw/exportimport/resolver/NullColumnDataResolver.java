/*
 * Do-nothing ColumnDataResolver: export yields a null cell value, import leaves the bean
 * unchanged, and the calculated value is always null regardless of arguments.
 */
package gw.exportimport.resolver;

import entity.KeyableBean;

import gw.exportimport.CellData;
import gw.exportimport.ImportMetaData;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.Map;

import manifold.internal.runtime.Bootstrap;

/**
 * A column data resolver implementation that does nothing.
 */
public class NullColumnDataResolver implements ColumnDataResolver<Object>, IGosuClassObject {

  static {
    Bootstrap.init();
  }

  @Override
  public Object resolveCellValue(KeyableBean rootEntity) {
    // No argument is read, so a null root entity is accepted.
    return null;
  }

  /**
   * Deliberately empty: bean, cell data and dependent data are left untouched.
   */
  @Override
  public void importBeanValue(KeyableBean bean, CellData cellData, ImportMetaData metaData, Map<String, Object> dependentData) {
  }

  @Override
  public Object calculateCellValue(KeyableBean bean, CellData cellData, ImportMetaData metaData, Map<String, Object> dependentData) {
    // Null whatever the cell holds.
    return null;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}

/*
 * Resolver that keeps SimpleColumnDataResolver's export behaviour but declines every attempt to
 * write an imported cell value onto a bean.
 */
package gw.exportimport.resolver;

import entity.KeyableBean;

import gw.exportimport.CellData;
import gw.exportimport.ColumnInfo;
import gw.exportimport.ImportMetaData;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class ExportOnlyColumnDataResolver extends SimpleColumnDataResolver implements IGosuClassObject {

  static {
    Bootstrap.init();
  }

  public ExportOnlyColumnDataResolver(ColumnInfo aColumnInfo) {
    super(aColumnInfo);
  }

  /**
   * Returns false without reading any argument; being final, no subclass can switch import back
   * on.
   */
  @Override
  public final boolean setBeanValue(KeyableBean bean, Object object, CellData cellData, ImportMetaData metaData) {
    // export only
    return false;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}

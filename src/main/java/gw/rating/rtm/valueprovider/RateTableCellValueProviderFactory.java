package gw.rating.rtm.valueprovider;

import entity.RateTableColumn;

/**
 * The value provider a rate-table column names: its simple name in this package or a full class
 * name. A column naming none has none.
 */
public class RateTableCellValueProviderFactory {

  private RateTableCellValueProviderFactory() {
  }

  public static RateTableCellValueProvider getValueProvider(RateTableColumn column) {
    String name = column == null ? null : column.getValueProvider();
    if (name == null || name.isBlank()) {
      return null;
    }
    String className = name.contains(".") ? name : RateTableCellValueProviderFactory.class.getPackageName() + "." + name;
    try {
      return (RateTableCellValueProvider) Class.forName(className).getConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("No rate table value provider " + name, e);
    }
  }
}

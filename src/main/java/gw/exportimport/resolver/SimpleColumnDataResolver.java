package gw.exportimport.resolver;

import entity.KeyableBean;

import gw.api.locale.DisplayKey;
import gw.exportimport.CellData;
import gw.exportimport.ColumnInfo;
import gw.exportimport.ImportMetaData;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.reflect.LazyTypeResolver;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Resolves a column of plain values: text, whole numbers, decimals and booleans.
 */
public class SimpleColumnDataResolver extends AbstractColumnDataResolver<Object> {

  public SimpleColumnDataResolver(ColumnInfo columnInfo) {
    super(new LazyTypeResolver(columnInfo::getColumnType), columnInfo);
  }

  /**
   * The cell's text converted to the column's type; null for a missing or blank cell. Text that
   * does not convert is flagged on the bean's field and the conversion fails.
   */
  @Override
  public Object calculateCellValue(KeyableBean bean, CellData cellData, ImportMetaData metaData, Map<String, Object> dependentData) {
    String text = cellData == null ? null : cellData.getData();
    if (!CoreStringEnhancement.isNotBlank(text)) {
      return null;
    }
    Class<?> type = getValueType().getBackingClass();
    try {
      if (type == Integer.class) {
        return Integer.valueOf(text.trim());
      } else if (type == BigDecimal.class) {
        return new BigDecimal(text.trim());
      } else if (type == Boolean.class) {
        String flag = text.trim();
        if (!flag.equalsIgnoreCase("true") && !flag.equalsIgnoreCase("false")) {
          throw new NumberFormatException(flag);
        }
        return Boolean.valueOf(flag);
      }
      return text;
    } catch (NumberFormatException e) {
      createIssue(bean, cellData, metaData, DisplayKey.get("Import.Validation.Errors.InvalidValue", text, getValueType()));
      fail();
      return null;
    }
  }
}

package gw.exportimport.resolver;

import entity.KeyableBean;

import gw.api.validation.FieldValidation;
import gw.entity.ITypeList;
import gw.entity.TypeKey;
import gw.exportimport.CellData;
import gw.exportimport.ColumnInfo;
import gw.exportimport.ImportMetaData;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.pl.persistence.core.Bean;

import java.util.Map;

import typekey.LanguageType;

/**
 * Base of the column resolvers: the column's property path is followed from a row's bean to read
 * the cell on export and to set the value calculated from the cell on import.
 */
public abstract class AbstractColumnDataResolver<T> implements ColumnDataResolver<T> {

  private final LazyTypeResolver _valueType;
  private final ColumnInfo _columnInfo;

  protected AbstractColumnDataResolver(LazyTypeResolver valueType, ColumnInfo columnInfo) {
    _valueType = valueType;
    _columnInfo = columnInfo;
  }

  public ColumnInfo getColumnInfo() {
    return _columnInfo;
  }

  /**
   * The type of the values calculateCellValue returns.
   */
  public IType getValueType() {
    return _valueType.get();
  }

  @Override
  public Object resolveCellValue(KeyableBean rootEntity) {
    Bean owner = (Bean) resolveSecondToLastBean(rootEntity);
    return owner == null ? null : owner.getFieldValue(lastPropertyName());
  }

  @Override
  public void importBeanValue(KeyableBean bean, CellData cellData, ImportMetaData metaData, Map<String, Object> dependentData) {
    setBeanValue(bean, calculateCellValue(bean, cellData, metaData, dependentData), cellData, metaData);
  }

  /**
   * Sets the value on the bean that owns the column's last property.
   *
   * @return false when the path does not reach a bean
   */
  public boolean setBeanValue(KeyableBean bean, Object value, CellData cellData, ImportMetaData metaData) {
    Bean owner = (Bean) resolveSecondToLastBean(bean);
    if (owner == null) {
      return false;
    }
    owner.setFieldValue(lastPropertyName(), value);
    return true;
  }

  /**
   * The bean reached by following all but the last name of the column's path from the bean; the
   * bean itself for a one-name path, null when a link on the way is empty.
   */
  protected Object resolveSecondToLastBean(KeyableBean bean) {
    String[] names = _columnInfo.getPath().split("\\.");
    Object current = bean;
    for (int i = 0; i < names.length - 1 && current != null; i++) {
      current = ((Bean) current).getFieldValue(names[i]);
    }
    return current;
  }

  private String lastPropertyName() {
    String path = _columnInfo.getPath();
    return path.substring(path.lastIndexOf('.') + 1);
  }

  /**
   * Flags an issue with the message on the cell's field of the bean.
   */
  protected void createIssue(KeyableBean bean, CellData cellData, ImportMetaData metaData, String message) {
    FieldValidation issue = cellData.createIssue(message);
    metaData.getValidationResult().flagField(bean == null ? null : bean.getID(), issue);
  }

  /**
   * The typekey of the typelist whose name, in the language, is the cell's text (ignoring case and
   * surrounding blanks); null when none is. The stand-in typelists have one name, their
   * display name, in every language.
   */
  protected TypeKey findTypeKeyByLocalizedName(LanguageType language, ITypeList typeList, CellData cellData) {
    String name = cellData.getData().trim();
    for (TypeKey typeKey : typeList.getTypeKeys(false)) {
      if (name.equalsIgnoreCase(typeKey.getDisplayName())) {
        return typeKey;
      }
    }
    return null;
  }

  /**
   * Stops the conversion of the cell; its issue has been flagged.
   */
  protected void fail() {
    throw new CellDataConversionException("Cell of column " + _columnInfo.getPath() + " cannot be converted");
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}

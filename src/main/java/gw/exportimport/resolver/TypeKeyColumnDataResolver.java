/*
 * Converts an imported cell's text into a TypeKey of the column's typelist, passing the import's
 * language type to findTypeKeyByLocalizedName. When no typekey is found, it flags a validation
 * issue for the bean and calls fail().
 */
package gw.exportimport.resolver;

import entity.KeyableBean;

import gw.api.locale.DisplayKey;
import gw.api.validation.FieldValidation;
import gw.entity.ITypeList;
import gw.entity.TypeKey;
import gw.exportimport.CellData;
import gw.exportimport.ColumnInfo;
import gw.exportimport.ImportMetaData;
import gw.exportimport.validation.ImportValidationResult;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.Map;

import manifold.internal.runtime.Bootstrap;

public class TypeKeyColumnDataResolver extends AbstractColumnDataResolver<TypeKey> implements IGosuClassObject {

  static {
    Bootstrap.init();
  }

  private static IType typeKeyType() {
    return TypeSystem.getByFullName("gw.entity.TypeKey", "_default_");
  }

  public TypeKeyColumnDataResolver(ColumnInfo aColumnInfo) {
    super(new LazyTypeResolver(TypeKeyColumnDataResolver::typeKeyType), aColumnInfo);
  }

  @Override
  public TypeKey calculateCellValue(KeyableBean bean, CellData cellData, ImportMetaData metaData, Map<String, Object> dependentData) {
    // Resolved up front, but its ID is used only as the issue's related bean ID when the lookup
    // finds nothing.
    Object resolvedBean = resolveSecondToLastBean(bean);
    TypeKey typeKey = null;

    String cellValue = cellData == null ? null : cellData.getData();
    // Null or blank text, for example "" or "  ", returns null with no lookup and no issue.
    if (cellValue != null && CoreStringEnhancement.isNotBlank(cellValue)) {
      ColumnInfo columnInfo = cellData.getColumnInfo();
      IType columnType = columnInfo == null ? null : columnInfo.getColumnType();
      // The column type is cast to ITypeList, so a column whose type is not a typelist throws
      // ClassCastException here.
      typeKey = findTypeKeyByLocalizedName(metaData == null ? null : metaData.getLanguageType(), (ITypeList) columnType, cellData);
      if (typeKey == null) {
        // The message names the raw cell text and the column type; the issue is flagged under the
        // importing bean's ID while pointing at the resolved bean.
        FieldValidation issue = cellData.createIssue(DisplayKey.get("Import.Validation.Errors.InvalidTypeKey", cellData.getData(), columnType));
        KeyableBean relatedBean = (KeyableBean) resolvedBean;
        issue.setRelatedBeanID(relatedBean == null ? null : relatedBean.getID());
        ImportValidationResult validationResult = metaData == null ? null : metaData.getValidationResult();
        validationResult.flagField(bean == null ? null : bean.getID(), issue);
        fail();
      }
    }

    return typeKey;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}

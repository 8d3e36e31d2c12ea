package gw.api.productmodel;

import com.elnovio.pc.domain.productmodel.ProductModelNode;

import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

import typekey.ModifierDataType;

/**
 * The pattern of a rating modifier: its data type ("dataType" field) and, for a typekey modifier,
 * its typelist ("typeList" field).
 */
public class ModifierPattern extends ProductModelNode {

  public String getPublicID() {
    return getCode();
  }

  public ModifierDataType getModifierDataType() {
    String dataType = (String) getFieldValue("dataType");
    return dataType == null ? null : ModifierDataType.get(dataType);
  }

  /** The typelist of a typekey modifier, as a type; null for other modifiers. */
  public IType getTypeListAsTypeList() {
    String typeList = (String) getFieldValue("typeList");
    return typeList == null ? null : TypeSystem.getByFullNameIfValid("typekey." + typeList);
  }
}

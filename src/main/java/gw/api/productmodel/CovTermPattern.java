package gw.api.productmodel;

import com.elnovio.pc.domain.productmodel.ProductModelNode;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

/**
 * The pattern of a coverage term.
 */
public class CovTermPattern extends ProductModelNode {


  public String getDisplayName() {
    return getName();
  }

  /** The type of the term's value. */
  public IType getPropertyType() {
    String valueType = (String) getFieldValue("valueType");
    return valueType == null ? TypeSystem.get(java.math.BigDecimal.class) : TypeSystem.getByFullName(valueType);
  }

  public void acceptVisitor(CovTermPatternVisitor visitor) {
    visitor.visit(this);
  }
}

package gw.rating.flow.util;

import gw.api.productmodel.CovTermPattern;
import gw.api.productmodel.CovTermPatternVisitor;
import gw.api.productmodel.OptionCovTermPattern;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

/**
 * The bean path and type of a coverage term's value: a direct term's value, an option term's
 * chosen option code.
 */
public class CovTermValueVisitor implements CovTermPatternVisitor {
  private String _beanPath;
  private IType _type;

  @Override
  public void visit(CovTermPattern pattern) {
    _beanPath = pattern.getCodeIdentifier() + "Term.Value";
    _type = pattern.getPropertyType();
  }

  @Override
  public void visit(OptionCovTermPattern pattern) {
    _beanPath = pattern.getCodeIdentifier() + "Term.OptionValue.OptionCode";
    _type = TypeSystem.get(String.class);
  }

  public String getBeanPath() {
    return _beanPath;
  }

  public IType getType() {
    return _type;
  }
}

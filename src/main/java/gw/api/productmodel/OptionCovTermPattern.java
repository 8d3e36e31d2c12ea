package gw.api.productmodel;

/**
 * The pattern of an option coverage term.
 */
public class OptionCovTermPattern<T> extends CovTermPattern {


  @Override
  public void acceptVisitor(CovTermPatternVisitor visitor) {
    visitor.visit(this);
  }
}

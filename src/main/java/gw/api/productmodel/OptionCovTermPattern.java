package gw.api.productmodel;

/**
 * The pattern of a coverage term whose value is one of its options.
 */
public class OptionCovTermPattern extends CovTermPattern {

  @Override
  public void acceptVisitor(CovTermPatternVisitor visitor) {
    visitor.visit(this);
  }
}

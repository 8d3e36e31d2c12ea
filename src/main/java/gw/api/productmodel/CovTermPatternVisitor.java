package gw.api.productmodel;

/**
 * Does something per kind of coverage term pattern.
 */
public interface CovTermPatternVisitor {
  /** A term with a direct value. */
  void visit(CovTermPattern pattern);

  /** A term whose value is one of its options. */
  void visit(OptionCovTermPattern pattern);
}

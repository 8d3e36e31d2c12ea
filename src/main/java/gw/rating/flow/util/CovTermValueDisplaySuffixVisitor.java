package gw.rating.flow.util;

import gw.api.productmodel.CovTermPattern;
import gw.api.productmodel.CovTermPatternVisitor;
import gw.api.productmodel.OptionCovTermPattern;

/**
 * The suffix the editor shows after a coverage term's value: the code suffix when the path reads an
 * option's code, else the value suffix.
 */
public class CovTermValueDisplaySuffixVisitor implements CovTermPatternVisitor {
  private final String _codeSuffix;
  private final String _valueSuffix;
  private final String _path;
  private String _suffix;

  public CovTermValueDisplaySuffixVisitor(String codeSuffix, String valueSuffix, String path) {
    _codeSuffix = codeSuffix;
    _valueSuffix = valueSuffix;
    _path = path;
  }

  @Override
  public void visit(CovTermPattern pattern) {
    _suffix = _valueSuffix;
  }

  @Override
  public void visit(OptionCovTermPattern pattern) {
    _suffix = _path != null && _path.endsWith("OptionCode") ? _codeSuffix : _valueSuffix;
  }

  public String getSuffix() {
    return _suffix;
  }
}

package gw.pc.rating.flow.util;

import gw.api.productmodel.CovTermPattern;
import gw.lang.reflect.IType;

/**
 * A value in scope of a routine that the editor offers: the parameter (root), the property path
 * below it, its type, whether it is a modifier, the coverage term it reads and whether a step may
 * store into it.
 */
public abstract class InScopeUsageBase {
  private final String _root;
  private final String _path;
  private final IType _featureType;
  private final boolean _isModifier;
  private final CovTermPattern _covTermPattern;
  private final boolean _isWritable;

  protected InScopeUsageBase(String root, String path, IType featureType, boolean isModifier, CovTermPattern covTermPattern, boolean isWritable) {
    _root = root;
    _path = path;
    _featureType = featureType;
    _isModifier = isModifier;
    _covTermPattern = covTermPattern;
    _isWritable = isWritable;
  }

  public String getRoot() {
    return _root;
  }

  public String getPath() {
    return _path;
  }

  public IType getFeatureType() {
    return _featureType;
  }

  public boolean getIsModifier() {
    return _isModifier;
  }

  public CovTermPattern getCovTermPattern() {
    return _covTermPattern;
  }

  public boolean isWritable() {
    return _isWritable;
  }

  public abstract String getDisplayName();

  /** The path as the editor shows it; by default the path itself. */
  public String getUserFriendlyPath() {
    return _path;
  }

  @Override
  public String toString() {
    return getDisplayName();
  }
}

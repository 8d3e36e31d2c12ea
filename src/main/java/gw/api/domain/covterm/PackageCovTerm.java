package gw.api.domain.covterm;

import gw.api.productmodel.CovTermPack;
import gw.api.productmodel.PackageCovTermPattern;
import gw.lang.PublishInGosu;

/** 
 * An interface for all the coverage terms that are of a Package
 * value type. 
 *
 *
 */
@PublishInGosu
public interface PackageCovTerm<T extends PackageCovTerm<T>> extends CovTerm {

  /**
   * Returns the package selected by the user, from the set of packages
   * on this coverage term's pattern.
   * 
   * @return the selected package.
   */
  CovTermPack<T> getPackageValue();
  
  /**
   * Sets the package for this PackageCovTerm.
   * 
   * @param packageValue the selected package.
   */
  void setPackageValue(CovTermPack<T> packageValue);
  
  /**
   * Returns the coverage term pattern.
   * 
   * @return coverage term pattern.
   */
  @SuppressWarnings("unused")
  @Override
  PackageCovTermPattern<T> getPattern();
  
}

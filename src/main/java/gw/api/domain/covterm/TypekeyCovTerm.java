package gw.api.domain.covterm;

import gw.api.productmodel.TypekeyCovTermPattern;
import gw.entity.TypeKey;
import gw.lang.PublishInGosu;

/** 
 * An interface for all the coverage term patterns that are of Typekey
 * value type. 
 *
 *
 */
@PublishInGosu
public interface TypekeyCovTerm<T extends TypeKey> extends CovTerm {
  
  /**
   * Returns the value of the coverage term.
   * 
   * @return the value of the coverage term.
   */
  @SuppressWarnings("unused")
  T getValue();
  
  /**
   * Sets the value of the coverage term.
   * 
   * @param value the value of the coverage term.
   */
  @SuppressWarnings("unused")
  void setValue(T value);

  /**
   * Returns the coverage term pattern.
   * 
   * @return coverage term pattern.
   */
  @SuppressWarnings("unused")
  @Override
  TypekeyCovTermPattern getPattern();

}

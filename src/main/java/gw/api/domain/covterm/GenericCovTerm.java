package gw.api.domain.covterm;

import gw.lang.PublishInGosu;

/** 
 * An interface for all the coverage terms that can have other than Unit or
 * Null as the value type. 
 *
 *
 * @param <T> the value type
 */
@PublishInGosu
public interface GenericCovTerm<T> extends CovTerm {

  /**
   * Returns the value of the coverage term.
   * 
   * @return the value of the coverage term.
   */
  T getValue();
  
  /**
   * Sets the value of the coverage term.
   * 
   * @param value the value of the coverage term.
   */
  void setValue(T value);
  
}

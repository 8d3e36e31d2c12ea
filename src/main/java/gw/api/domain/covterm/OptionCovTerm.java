package gw.api.domain.covterm;

import gw.api.productmodel.CovTermOpt;
import gw.api.productmodel.OptionCovTermPattern;
import gw.lang.Exportable;
import gw.lang.PublishInGosu;

import java.math.BigDecimal;

import typekey.CovTermModelAgg;
import typekey.CovTermModelRest;

/** 
 * An interface for all the coverage terms that are of an Option
 * value type. 
 *
 *
 */
@PublishInGosu
public interface OptionCovTerm<T extends OptionCovTerm<T>> extends CovTerm {

  /**
   * Gets the aggregation model of the coverage term.
   */
  @Exportable @SuppressWarnings("unused") CovTermModelAgg getAggregationModel();
  
  /**
   * Gets the restriction model of the coverage term.
   * 
   */
  @Exportable @SuppressWarnings("unused") CovTermModelRest getRestrictionModel();
  
  /**
   * Returns the optionValue of the coverage term.
   * 
   * @return the value of the coverage term.
   */
  @Exportable @SuppressWarnings("unused") BigDecimal getValue();
  
  /**
   * Returns the option selected by the user, from the set of options
   * on this coverage term's pattern.
   * 
   * @return the selected option.
   */
  CovTermOpt<T> getOptionValue();
  
  /**
   * Sets the option for this OptionCovTerm.
   * 
   * @param optionValue the selected option.
   */
  void setOptionValue(CovTermOpt<T> optionValue);
  
  /**
   * Returns the coverage term pattern.
   * 
   * @return coverage term pattern.
   */
  @SuppressWarnings("unused")
  @Override
  OptionCovTermPattern<T> getPattern();

}

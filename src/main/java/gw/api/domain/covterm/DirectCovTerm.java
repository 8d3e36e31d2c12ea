package gw.api.domain.covterm;

import gw.api.productmodel.DirectCovTermPattern;
import gw.api.productmodel.Offering;
import gw.lang.Exportable;
import gw.lang.PublishInGosu;

import java.math.BigDecimal;

import typekey.CovTermModelAgg;
import typekey.CovTermModelRest;
import typekey.CovTermModelVal;

/** 
 * An interface for all the coverage terms that are of a Direct (or Null)
 * value type. 
 *
 *
 */
@PublishInGosu
public interface DirectCovTerm extends CovTerm {
  
  /**
   * Returns the value of the coverage term.
   * 
   * @return the value of the coverage term.
   */
  @SuppressWarnings("unused")
  BigDecimal getValue();
  
  /**
   * Sets the value of the coverage term.
   * 
   * @param value the value of the coverage term.
   */
  @SuppressWarnings("unused")
  void setValue(BigDecimal value);

  
  /**
   * Gets the aggregation model of the coverage term.
   * 
   * 
   */
  @SuppressWarnings("unused")
  @Exportable
  CovTermModelAgg getAggregationModel();
  
  /**
   * Gets the restriction model of the coverage term.
   * 
   * 
   */
  @SuppressWarnings("unused")
  @Exportable
  CovTermModelRest getRestrictionModel();

  /**
   * Gets the value type of the coverage term
   * 
   */
  @SuppressWarnings("unused")
  @Exportable
  CovTermModelVal getValueType();
  
  /**
   * Returns true if a value is below the minimum configured for the offering.
   * 
   */
  boolean isValueBelowMinimum(DirectCovTermPattern pattern, BigDecimal value, Offering offering);
  
  /**
   * Returns true if a value is above the maximum configured for the offering.
   * 
   */
  boolean isValueAboveMaximum(DirectCovTermPattern pattern, BigDecimal value, Offering offering);
  
  /**
   * Returns Rule Text if a value is outside the range configured for the offering.
   * 
   */
  String validateValueInRange(BigDecimal value);
  
  /**
   * Returns the coverage term pattern.
   * 
   * @return coverage term pattern.
   */
  @SuppressWarnings("unused")
  @Override
  DirectCovTermPattern getPattern();

  /**
   * Returns a coverage terms formatted value.
   * 
   * @param val the decimal value to format
   * 
   * @return coverage term formatted value.
   */
  String renderValueForDisplay(BigDecimal val);
}

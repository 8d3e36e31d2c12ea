package gw.api.domain.covterm;

import entity.Clause;
import entity.PolicyLine;

import gw.api.productmodel.CovTermPattern;
import gw.api.web.productmodel.ProductModelSyncIssue;
import gw.lang.Exportable;
import gw.lang.PublishInGosu;

import java.util.List;

import typekey.CovTermModelType;

/** 
 * An interface to Coverage Terms. 
 *
 *
 *
 */
@PublishInGosu
public interface CovTerm {

  /**
   * Returns the value of the coverage term, as a String, for display. Each CovTerm subtype provides its own implementation
   * of this method, which provides a different meaning for "value" depending on the scope:
   * 
   * DirectCovTerm: value is the value as big decimal
   * OptionCovTerm: value is the optionCode optionValue
   * PackageCovTerm: value is the value of each included CovTerm, separated by newlines
   * BooleanCovTerm: value is true or false
   * TypekeyCovTerm: value is the code of the selected TypeKey
   * StringCovTerm: value is the String value
   * DateTimeCovTerm: value is the Date/Time Value in short format.
   * BigDecimalCovTerm: value is the BigDecimal value in short format.
   * 
   * Note that the effect is the same as rendering and then removing the long label text.
   * 
   * For a PackageCovTerm, since the value is the concatenated value of the component CovTerms, this display is recursive.
   */
  @SuppressWarnings("unused")
  String getDisplayValue();
  
  /**
   * Returns the end of the package sub-type name (e.g. "DirectCovTerm")
   */
  @SuppressWarnings("unused")
  String getValueTypeName();
  
  @SuppressWarnings("unused")
  @Exportable
  CovTermModelType getModelType();
  
  /**
   * Returns the coverage term pattern.
   * 
   * @return coverage term pattern.
   */
  @SuppressWarnings("unused")
  CovTermPattern getPattern();
  
  /**
   * Return the coverage term pattern code.
   * 
   * @return coverage term pattern code.
   */
  @SuppressWarnings("unused")
  @Deprecated
  String getPatternCode();
  
  /**
   * Return the coverage term pattern public id.
   * 
   * @return coverage term pattern public id.
   */
  @SuppressWarnings("unused")
  String getPatternPublicId();
  
  /**
   * Return the coverage term pattern code-identifier.
   * 
   * @return coverage term pattern codeIdentifier.
   */
  @SuppressWarnings("unused")
  String getPatternCodeIdentifier();
  
  /**
   * Returns the parent clause.
   * 
   * @return the parent clause.
   */
  @SuppressWarnings("unused")
  Clause getClause();
  
  /**
   * Sets the CovTerm's value from the given string. For example, for a DateTimeCovTerm, the value is
   * expected to be a string matching the short format value.
   */
  @SuppressWarnings("unused")
  void setValueFromString(String value);
  
  /**
   * Returns the String representation of the value, without rendering.
   */
  @SuppressWarnings("unused")
  String getValueAsString();
  
  /**
   * Returns a short text description of the covterm's value, suitable for display in small spaces.
   */
  @SuppressWarnings("unused")
  String getDisplayName();

  /**
   * Returns a list of syntax issues for a coverage term regardless of the Policy Line context.
   */
  List<? extends ProductModelSyncIssue> checkCovTermValue();

  /**
   * Returns a list of syntax issues for a coverage term in the context of a specific line.
   */
  List<? extends ProductModelSyncIssue> checkCovTermValueByLine(PolicyLine line);
  
  
}

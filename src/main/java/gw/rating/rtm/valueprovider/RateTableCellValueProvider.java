package gw.rating.rtm.valueprovider;

import entity.CalcRoutineParameterSet;

import gw.api.productmodel.PolicyLinePattern;
import gw.rating.rtm.util.AvailableAttributePresenter;

import java.util.List;

/**
 * Supplies the values of a rate-table column: a rate-table column names its provider by class.
 */
public interface RateTableCellValueProvider {

  /** The in-scope values of the line and parameter set a column of this provider can take. */
  List<AvailableAttributePresenter> availableAttributes(PolicyLinePattern lineOfBusiness, CalcRoutineParameterSet paramSet);
}

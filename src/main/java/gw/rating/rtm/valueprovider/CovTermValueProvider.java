/*
 * Lists the parameters of a calc routine parameter set whose type is Coverage, as the values a
 * rate-table column can take.
 */
package gw.rating.rtm.valueprovider;

import entity.CalcRoutineParameter;
import entity.CalcRoutineParameterSet;

import gw.api.productmodel.PolicyLinePattern;
import gw.rating.flow.domain.CoverageQueryParameterSource;
import gw.rating.rtm.util.AvailableAttributePresenter;

import java.util.ArrayList;
import java.util.List;


/**
 * Values of a column that holds coverage-term values.
 */
public class CovTermValueProvider implements RateTableCellValueProvider, CoverageQueryParameterSource {

  /** Each coverage parameter of the set, as a root with no path. */
  @Override
  public List<AvailableAttributePresenter> availableAttributes(PolicyLinePattern lineOfBusiness, CalcRoutineParameterSet paramSet) {
    List<AvailableAttributePresenter> attributes = new ArrayList<>();
    // A null parameter set gives an empty list instead of failing.
    for (CalcRoutineParameter param : paramSet == null ? new CalcRoutineParameter[0] : paramSet.getParameters()) {
      // The constant comes first in equals, so a parameter with a null type is skipped.
      if ("entity.Coverage".equals(param.getParamType())) {
        // The parameter code is the attribute, with an empty path, and its display name is the
        // label.
        attributes.add(new AvailableAttributePresenter(param.getCode(), "", false, param.getCode().getDisplayName()));
      }
    }
    return attributes;
  }
}

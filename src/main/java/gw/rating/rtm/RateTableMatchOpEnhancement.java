package gw.rating.rtm;

import entity.RateTableColumn;
import entity.RateTableMatchOp;

import gw.rating.rtm.query.RateQueryParam;

import java.util.List;
import java.util.Objects;

/**
 * Rating methods on RateTableMatchOp.
 */
public class RateTableMatchOpEnhancement {
  public static boolean hasSameNameAs(RateTableMatchOp thiz, RateQueryParam<?> param) {
    return thiz != null && param != null && Objects.equals(thiz.getName(), param.getName());
  }

  /**
   * Same name and, position by position, equal sorted parameters; two nulls are equal.
   */
  public static boolean isEqual(RateTableMatchOp thiz, RateTableMatchOp other) {
    if (thiz == null || other == null) {
      return thiz == other;
    }
    List<RateTableColumn> params = thiz.sortedParams();
    List<RateTableColumn> otherParams = other.sortedParams();
    if (!Objects.equals(thiz.getName(), other.getName()) || params.size() != otherParams.size()) {
      return false;
    }
    for (int i = 0; i < params.size(); i++) {
      if (!RateTableColumnEnhancement.isEqual(params.get(i), otherParams.get(i))) {
        return false;
      }
    }
    return true;
  }

  /** The policy line pattern of the match op's table, or null for a table of no line. */
  public static gw.api.productmodel.PolicyLinePattern getLineOfBusiness(RateTableMatchOp thiz) {
    return thiz.getTableDefinition() == null ? null
        : gw.api.productmodel.PolicyLinePatternLookup.getByPublicID(thiz.getTableDefinition().getPolicyLine());
  }
}

package gw.lob;

import gw.api.database.GWISimpleQueryBuilderCoreEnhancement;
import gw.api.database.ISelectQueryBuilder;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.api.effdate.EffDatedFinderUtil;
import gw.entity.IEntityType;
import gw.lang.reflect.features.PropertyReference;

import java.util.Date;
import java.util.Objects;

/**
 * Search criteria of the class codes of a line (T): a code, the date the code must be effective
 * on, and the code selected before. The previously selected code stays valid whatever the date, so
 * an edit of an old building does not lose its class code.
 */
public abstract class AbstractClassCodeSearchCriteria<T> {
  private String _code;
  private Date _effectiveAsOfDate;
  private String _previousSelectedClassCode;

  /**
   * @return the class code entity type searched
   */
  protected abstract IEntityType getClassCodeType();

  public String getCode() {
    return _code;
  }

  public void setCode(String code) {
    _code = code;
  }

  public void setEffectiveAsOfDate(Date effectiveAsOfDate) {
    _effectiveAsOfDate = effectiveAsOfDate;
  }

  public String getPreviousSelectedClassCode() {
    return _previousSelectedClassCode;
  }

  public void setPreviousSelectedClassCode(String previousSelectedClassCode) {
    _previousSelectedClassCode = previousSelectedClassCode;
  }

  /**
   * The query of the class codes with exactly this code, effective on the date unless the code is
   * the one selected before (or no date is given).
   */
  public ISelectQueryBuilder<T> constructExactSearchQuery() {
    Query<T> query = Query.make(getClassCodeType());
    GWISimpleQueryBuilderCoreEnhancement.compare(query, new PropertyReference(getClassCodeType(), "Code"), Relop.Equals, _code);
    if (_effectiveAsOfDate != null && !Objects.equals(_code, _previousSelectedClassCode)) {
      EffDatedFinderUtil.addRestrictionsForEffectiveOnDate(query, _effectiveAsOfDate);
    }
    return query;
  }

  /** Two criteria are equal when they search the same: same type, code, date and previous code. */
  @Override
  public boolean equals(Object o) {
    if (!(o instanceof AbstractClassCodeSearchCriteria) || o.getClass() != getClass()) {
      return false;
    }
    AbstractClassCodeSearchCriteria<?> other = (AbstractClassCodeSearchCriteria<?>) o;
    return Objects.equals(_code, other._code) && Objects.equals(_effectiveAsOfDate, other._effectiveAsOfDate)
        && Objects.equals(_previousSelectedClassCode, other._previousSelectedClassCode);
  }

  @Override
  public int hashCode() {
    return Objects.hash(_code, _effectiveAsOfDate, _previousSelectedClassCode);
  }
}

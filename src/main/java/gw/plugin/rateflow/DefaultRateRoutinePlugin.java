/*
 * Answers the rate routine configuration questions with fixed defaults. The only setting is a
 * worksheet switch that applies to every policy line alike. Cost data is wrapped in the nested
 * holder, and that holder's type is reported for any parameter set, so the declared wrapper type
 * matches the objects handed out.
 */
package gw.plugin.rateflow;

import entity.CalcRoutineParameterSet;

import gw.entity.IEntityPropertyInfo;
import gw.entity.TypeKey;
import gw.lang.reflect.IPropertyInfo;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;

/**
 * The product's default rate routine plugin: no branching fields, worksheets on for every line
 * unless turned off, the plain cost-data wrapper, values are primitives, strings, numbers, dates
 * and typekeys, and every property is offered.
 */
public class DefaultRateRoutinePlugin implements IRateRoutinePlugin {
  /**
   * Starts true. The setter changes it for every line at once, because the line code is ignored.
   */
  private boolean _worksheetsEnabled = true;

  public void setWorksheetsEnabled(boolean worksheetsEnabled) {
    _worksheetsEnabled = worksheetsEnabled;
  }

  @Override
  public IEntityPropertyInfo[] getBranchingFields() {
    return new IEntityPropertyInfo[0];
  }

  @Override
  public boolean worksheetsEnabledForLine(String policyLinePatternCode) {
    return _worksheetsEnabled;
  }

  @Override
  public IType getCostDataWrapperType(CalcRoutineParameterSet paramSet) {
    // Names the same class that makeCostDataWrapper instantiates, so routines are typed against
    // the wrapper they actually receive.
    return TypeSystem.get(CostDataWrapper.class);
  }

  @Override
  public ICostDataWrapper makeCostDataWrapper(CalcRoutineParameterSet paramSet, CostDataBase costData, Integer roundingLevel, RoundingMode roundingMode) {
    return new CostDataWrapper(costData, roundingLevel, roundingMode);
  }

  @Override
  public boolean treatTypeAsPrimitive(IType type) {
    // A null type, or one without a backing class, counts as an object. Otherwise int, Integer,
    // Boolean, String, a Date subclass or any typekey class counts as a value, while a List does
    // not.
    Class<?> cls = type == null ? null : type.getBackingClass();
    return cls != null && (cls.isPrimitive() || Number.class.isAssignableFrom(cls) || cls == Boolean.class
        || cls == String.class || Date.class.isAssignableFrom(cls) || TypeKey.class.isAssignableFrom(cls)
        || cls == BigDecimal.class);
  }

  @Override
  public Boolean includeProperty(String policyLinePatternCode, IPropertyInfo prop) {
    return true;
  }

  @Override
  public List filterIrrelevantItems(List items, String policyLinePatternCode) {
    return items;
  }

  /**
   * The plain wrapper: the cost data with the quote's rounding.
   */
  public static class CostDataWrapper implements ICostDataWrapper {
    private final CostDataBase _costData;
    private final Integer _roundingLevel;
    private final RoundingMode _roundingMode;

    /**
     * Keeps the given references as they are, with no null checks, so a null rounding level or
     * mode passes straight through to the routine.
     */
    public CostDataWrapper(CostDataBase costData, Integer roundingLevel, RoundingMode roundingMode) {
      _costData = costData;
      _roundingLevel = roundingLevel;
      _roundingMode = roundingMode;
    }

    @Override
    public CostDataBase getCostData() {
      return _costData;
    }

    @Override
    public Integer getRoundingLevel() {
      return _roundingLevel;
    }

    @Override
    public RoundingMode getRoundingMode() {
      return _roundingMode;
    }
  }
}

package gw.rating.worksheet;

import entity.CalcRoutineParameter;
import entity.DiagRatingWorksheetRef;

import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.pl.persistence.core.Bean;

/**
 * A reference of a diagnostic worksheet to a parameter the failed run was given, with its value
 * (a bean's key when the value is a bean).
 */
public class DeferredDiagRateflowParamRef extends DeferredDiagRatingWorksheetRef<DiagRatingWorksheetRef> {
  private final CalcRoutineParameter _param;
  private final Object _value;

  public DeferredDiagRateflowParamRef(CalcRoutineParameter param, Object value) {
    super(new LazyTypeResolver(() -> TypeSystem.get(DiagRatingWorksheetRef.class)), value instanceof Bean ? ((Bean) value).getID() : null);
    _param = param;
    _value = value;
  }

  public CalcRoutineParameter getParam() {
    return _param;
  }

  public Object getValue() {
    return _value;
  }
}

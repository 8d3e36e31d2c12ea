package gw.rating.flow.domain.routines.pa;

import com.elnovio.rating.flow.domain.routines.RateRoutine;

import entity.RateBook;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.plugin.rateflow.ICostDataWrapper;

import java.util.Date;
import java.util.Map;

import typekey.CalcRoutineParamName;

/**
 * Rating data: the compiled class of rate routine Precompiled v1 of line PA, as the routines JAR or
 * precompiled classes would hold it. It records the cost data it was last run with.
 */
public final class Precompiledv1 implements RateRoutine {
  public static volatile Object LastCostData;

  @Override
  public String getPublicID() {
    return "pc:precompiled1";
  }

  @Override
  public String getCode() {
    return "Precompiled";
  }

  @Override
  public String getName() {
    return "Precompiled routine";
  }

  @Override
  public int getVersion() {
    return 1;
  }

  @Override
  public String getDescription() {
    return null;
  }

  @Override
  public String getPolicyLinePatternCode() {
    return "PA";
  }

  @Override
  public Date getUpdateTime() {
    return null;
  }

  @Override
  public void execute(RateBook rateBook, ICostDataWrapper costDataAccess, Map<CalcRoutineParamName, Object> parameterSet) {
    LastCostData = costDataAccess == null ? null : costDataAccess.getCostData();
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}

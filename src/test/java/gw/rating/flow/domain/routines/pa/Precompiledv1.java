package gw.rating.flow.domain.routines.pa;

import com.elnovio.rating.flow.domain.routines.RateRoutine;

import entity.RateBook;

import gw.lang.reflect.ClassLazyTypeResolver;
import gw.lang.reflect.LazyTypeResolver;
import gw.rating.RateRoutineExecutionLogger;
import gw.rating.RateRoutineExecutionLoggerUtil;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.plugin.rateflow.ICostDataWrapper;

import java.math.BigDecimal;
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

  /**
   * What the routine's source compiles to: base = TERR rate for North, limit 150, times 1.5, then a
   * rate function call, then the cost data's amount; a cost data marked to fail throws.
   */
  @Override
  public void execute(RateBook rateBook, ICostDataWrapper costDataAccess, Map<CalcRoutineParamName, Object> parameterSet) {
    LastCostData = costDataAccess == null ? null : costDataAccess.getCostData();
    RateRoutineExecutionLogger log = RateRoutineExecutionLoggerUtil.getLoggerInstanceForLine(getPolicyLinePatternCode());
    LazyTypeResolver decimal = new ClassLazyTypeResolver(BigDecimal.class);
    BigDecimal base = log.store(decimal, "_base", () -> ((BigDecimal) log.getTerm().query(decimal, rateBook, "TERR")
        .withParam(0, "North").withParam(1, new BigDecimal("150")).getFactor("rate"))
        .multiply(log.getMultiplication().co(decimal, new BigDecimal("1.5"))));
    log.method("addSurcharge", () -> log.arg(decimal, "amount", base));
    Object costData = parameterSet.get(CalcRoutineParamName.TC_COSTDATA);
    if (costData instanceof Failing && ((Failing) costData).isFailing()) {
      throw new IllegalStateException("Rate table lookup failed");
    }
    if (costData instanceof Amount) {
      ((Amount) costData).setAmount(base);
    }
  }

  /** Cost data the routine stores its amount in. */
  public interface Amount {
    void setAmount(BigDecimal amount);
  }

  /** Cost data that makes the routine fail. */
  public interface Failing {
    boolean isFailing();
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}

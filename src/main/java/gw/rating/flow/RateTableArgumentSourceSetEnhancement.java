/*
 * Answers whether a rate table argument source set is used, by querying calc routine definitions
 * whose step operands reference it. makeReferencingRoutinesQuery builds an operand query scoped to
 * the set's rate table definition and filtered by the set's code, then lifts it to a routine
 * query. The check methods each build a fresh query and may add a join to RateBookCalcRoutine,
 * optionally restricted to promoted rate books, before counting or listing the result.
 */
package gw.rating.flow;

import entity.CalcRoutineDefinition;
import entity.RateBook;
import entity.RateBookCalcRoutine;
import entity.RateTableArgumentSourceSet;
import entity.RateTableDefinition;

import gw.api.database.GWIQueryBuilderCoreEnhancement;
import gw.api.database.GWISimpleQueryBuilderCoreEnhancement;
import gw.api.database.IQueryBeanResult;
import gw.api.database.InOperation;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.api.database.SubselectOption;
import gw.entity.IColumnPropertyInfo;
import gw.entity.ILinkPropertyInfo;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.features.PropertyReference;
import gw.rating.rtm.RateBookBaseEnhancement;
import gw.rating.rtm.RateTableDefinitionEnhancement;

import java.util.List;

import manifold.internal.runtime.Bootstrap;

public class RateTableArgumentSourceSetEnhancement {

  static {
    Bootstrap.init();
  }

  /**
   * True when at least one referencing routine is linked through RateBookCalcRoutine to a rate
   * book that the promoted-rate-book query returns.
   */
  public static boolean isUsedInPromotedBookViaRoutine( RateTableArgumentSourceSet argSourceSet) {
    Query<CalcRoutineDefinition> query = makeReferencingRoutinesQuery( argSourceSet == null ? (RateTableArgumentSourceSet) null : argSourceSet);
    // The join keeps only routines that a RateBookCalcRoutine points at. The subselect then keeps
    // rows whose RateBook is among the IDs of promoted rate books.
    GWIQueryBuilderCoreEnhancement.join(query, new PropertyReference(TypeSystem.getByFullName("entity.RateBookCalcRoutine", "_default_"), "CalcRoutineDefinition"))
        .subselect((ILinkPropertyInfo) RateBookCalcRoutine.RATEBOOK_PROP.get(), InOperation.CompareIn, RateBookBaseEnhancement.makePromotedRateBookQuery(), (IColumnPropertyInfo) RateBook.ID_PROP.get(), new SubselectOption[0]);
    // The join and subselect above change the query in place, so the count reflects both filters.
    return query.select().getCount() > 0;
  }

  /**
   * Same join as the promoted check but without the rate book filter, so any book that contains a
   * referencing routine counts.
   */
  public static boolean isUsedInAnyRateBookViaRateRoutine( RateTableArgumentSourceSet argSourceSet) {
    Query<CalcRoutineDefinition> query = makeReferencingRoutinesQuery( argSourceSet == null ? (RateTableArgumentSourceSet) null : argSourceSet);
    GWIQueryBuilderCoreEnhancement.join(query, new PropertyReference(TypeSystem.getByFullName("entity.RateBookCalcRoutine", "_default_"), "CalcRoutineDefinition"));
    return query.select().getCount() > 0;
  }

  private static IType routineType() {
    return TypeSystem.getByFullName("entity.CalcRoutineDefinition", "_default_");
  }

  /**
   * Runs the unjoined routine query, so routines count even if no rate book holds them, and copies
   * the rows into a list.
   */
  public static List<CalcRoutineDefinition> getReferencingRateRoutines( RateTableArgumentSourceSet argSourceSet) {
    IQueryBeanResult result = makeReferencingRoutinesQuery( argSourceSet == null ? (RateTableArgumentSourceSet) null : argSourceSet).select();
    return CoreIterableEnhancement.toList(result, new LazyTypeResolver(RateTableArgumentSourceSetEnhancement::routineType));
  }

  /**
   * Returns false if the select yields null. Otherwise it returns true only when no routine
   * references the set.
   */
  public static boolean isNotUsedByRateRoutines( RateTableArgumentSourceSet argSourceSet) {
    IQueryBeanResult result = makeReferencingRoutinesQuery( argSourceSet == null ? (RateTableArgumentSourceSet) null : argSourceSet).select();
    return result == null ? false : result.isEmpty();
  }

  /**
   * Operands point at the set by its code, so the code comparison is combined with the
   * definition-scoped operand query to identify this set's references.
   */
  static Query<CalcRoutineDefinition> makeReferencingRoutinesQuery( RateTableArgumentSourceSet argSourceSet) {
    RateTableDefinition definition = argSourceSet == null ? null : argSourceSet.getRateTableDefinition();
    Query operandQuery = RateTableDefinitionEnhancement.makeReferencingOperandsQuery( definition);
    GWISimpleQueryBuilderCoreEnhancement.compare(operandQuery, new PropertyReference(TypeSystem.getByFullName("entity.CalcStepDefinitionOperand", "_default_"), "ArgumentSourceSetCode"), Relop.Equals, argSourceSet == null ? null : argSourceSet.getCode());
    return RateTableDefinitionEnhancement.makeReferencingRoutinesQuery( operandQuery);
  }

}

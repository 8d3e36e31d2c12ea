/*
 * Static helpers that act on a rate table definition passed as the first argument, named
 * __receiver. They cover five areas: reading its columns in sort order, finding factors and
 * argument source sets, checking whether the definition is used, copying it, and comparing two
 * definitions. Usage checks are built from composable queries. makeReferencingOperandsQuery finds
 * the operands that carry the definition's table code, and makeReferencingRoutinesQuery climbs
 * from those operands through calc steps to calc routines. Callers may then join those routines to
 * rate book routines and restrict the result to promoted rate books. The only shared state is the
 * static lock that makes delete calls in this process run one at a time.
 */
package gw.rating.rtm;

import entity.CalcRoutineDefinition;
import entity.CalcRoutineParameterSet;
import entity.CalcStepDefinition;
import entity.CalcStepDefinitionOperand;
import entity.KeyableBean;
import entity.RateBook;
import entity.RateBookCalcRoutine;
import entity.RateTable;
import entity.RateTableArgumentSource;
import entity.RateTableArgumentSourceSet;
import entity.RateTableColumn;
import entity.RateTableDefinition;
import entity.RateTableMatchOp;

import gw.api.database.GWIQueryBuilderCoreEnhancement;
import gw.api.database.GWISimpleQueryBuilderCoreEnhancement;
import gw.api.database.GWQueryCoreEnhancement;
import gw.api.database.IQueryBeanResult;
import gw.api.database.InOperation;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.api.database.Restriction;
import gw.api.database.SubselectOption;
import gw.api.database.Table;
import gw.api.database.preload.ArrayLoader;
import gw.api.locale.DisplayKey;
import gw.api.util.DisplayableException;
import gw.api.util.LocaleUtil;
import gw.config.CommonServices;
import gw.entity.IArrayPropertyInfo;
import gw.entity.IColumnPropertyInfo;
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;
import gw.entity.ILinkPropertyInfo;
import gw.internal.gosu.ir.transform.expression.AbstractMemberExpansionTransformer;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.parser.MetaType;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.enhancements.CoreIteratorEnhancement;
import gw.lang.enhancements.CoreListEnhancement;
import gw.lang.enhancements.CoreMapEnhancement;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.function.Function1;
import gw.lang.function.Procedure1;
import gw.lang.function.Procedure2;
import gw.lang.parser.ICoercer;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.ClassLazyTypeResolver;
import gw.lang.reflect.IPropertyInfo;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.ReflectUtil;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.features.PropertyReference;
import gw.pcf.rating.rtm.IRateTableParameterSetHelper;
import gw.plugin.gosu.PCExtensionInterfacesEnhancement;
import gw.rating.RatingConstants;
import gw.rating.rtm.query.RateQueryParam;
import gw.util.IOrderedList;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import manifold.internal.runtime.Bootstrap;

import typekey.LanguageType;
import typekey.RateTableDataType;

public class RateTableDefinitionEnhancement {
  static
  {
    // Runs once, when the class is initialized, so it happens before any static method here
    // executes.
    Bootstrap.init();
  }

  // Gosu type of the values held by a column of each rate table data type; built anew on every call
  static Map<RateTableDataType, Object> getTYPEMAP() {
    // Data types that are not put below give null from get, and callers pass that null on:
    // getFactorIType returns it, and availablePhysicalColumnsForDataType uses it as a grouping
    // key.
    Map<RateTableDataType, Object> typeMap = new HashMap<>();
    typeMap.put(RateTableDataType.TC_STRING, TypeSystem.get(String.class));
    typeMap.put(RateTableDataType.TC_INTEGER, TypeSystem.get(Integer.class));
    typeMap.put(RateTableDataType.TC_DECIMAL, TypeSystem.get(BigDecimal.class));
    typeMap.put(RateTableDataType.TC_DATE, TypeSystem.get(Date.class));
    typeMap.put(RateTableDataType.TC_BOOLEAN, TypeSystem.get(Boolean.class));
    return typeMap;
  }
  /**
   * Builds a chain of two subselects that runs operand to step to routine. The result holds the
   * routines whose ID appears as the CalcRoutineDefinition link of a step, where that step's ID
   * appears as the CalcStep link of an operand matched by operandQuery. Any restriction the caller
   * put on operandQuery, such as a table code or a factor join, therefore limits which routines
   * come back.
   */
  public static Query<CalcRoutineDefinition> makeReferencingRoutinesQuery(Query<CalcStepDefinitionOperand> operandQuery) {
    Query<CalcRoutineDefinition> outerQuery = GWQueryCoreEnhancement.make(
        new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.CalcRoutineDefinition", "_default_")), 
        TypeSystem.getByFullName("entity.CalcRoutineDefinition", "_default_"));
    Query<CalcStepDefinition> middleQuery = GWQueryCoreEnhancement.make(
        new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.CalcStepDefinition", "_default_")), 
        TypeSystem.getByFullName("entity.CalcStepDefinition", "_default_"));
    // Inner level: keeps only the steps that the caller's operands point to through their CalcStep
    // link.
    Table stepRestriction = GWISimpleQueryBuilderCoreEnhancement.subselect(middleQuery,
        new PropertyReference(TypeSystem.getByFullName("entity.CalcStepDefinition", "_default_"), "ID"),
        InOperation.CompareIn, operandQuery,
        new PropertyReference(TypeSystem.getByFullName("entity.CalcStepDefinitionOperand", "_default_"), "CalcStep"));
    // Outer level: keeps only the routines that own at least one of the steps chosen above.
    outerQuery.subselect((IColumnPropertyInfo)CalcRoutineDefinition.ID_PROP.get(), InOperation.CompareIn, stepRestriction, (ILinkPropertyInfo)CalcStepDefinition.CALCROUTINEDEFINITION_PROP.get(), new SubselectOption[0]);
    return outerQuery;
  }
  /**
   * The second loader is chained on the first. It loads the ArgumentSourceSets array of every
   * given definition, then the RateTableArgumentSources array of every loaded set, and the final
   * call walks all of those sources.
   */
  public static void loadArgumentSourceSetsAndSources(Iterable<RateTableDefinition> tableDefinitions) {
    ArrayLoader sourceSets = new ArrayLoader((IArrayPropertyInfo)RateTableDefinition.ARGUMENTSOURCESETS_PROP.get(), tableDefinitions);
    ArrayLoader sources = new ArrayLoader((IArrayPropertyInfo)RateTableArgumentSourceSet.RATETABLEARGUMENTSOURCES_PROP.get(), sourceSets);
    sources.iterateOverAllElements();
  }
  /**
   * Returns parameters first and factors after them, each group sorted by SortOrder. Example:
   * parameters with orders 2 and 1 and a factor with order 1 give [param1, param2, factor1]. A
   * null receiver throws NullPointerException.
   */
  public static RateTableColumn[] getAllColumns(RateTableDefinition __receiver) {
    if (__receiver == null) {
      throw new NullPointerException();
    }
    return (RateTableColumn[]) CoreArrayEnhancement.concat(getSortedParameters(__receiver), new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.RateTableColumn", "_default_")), getSortedFactors(__receiver));
  }
  public static RateTableColumn[] getSortedParameters(RateTableDefinition __receiver) {
    // Gathers the Params of every match op into one list and sorts it by SortOrder in ascending
    // order. Duplicates are not removed, so a column listed by two match ops appears twice.
    // Example: op A holds params with orders 3 and 1 and op B holds one with order 2, which gives
    // orders [1, 2, 3]. A null receiver or null match ops give an empty array.
    RateTableMatchOp[] matchOps = __receiver == null ? null : __receiver.getMatchOps();
    List<RateTableColumn> params = new ArrayList<>();
    if (matchOps != null) {
      for (RateTableMatchOp matchOp : matchOps) {
        // A null match op is passed on as a null array, so the code reads no Params from it.
        params.addAll(AbstractMemberExpansionTransformer.arrayToCollection(matchOp == null ? null : matchOp.getParams()));
      }
    }
    RateTableColumn[] columns = (RateTableColumn[]) AbstractMemberExpansionTransformer.listToArray(params, RateTableColumn.class);
    // The key comes from SortOrderValue, so a column whose SortOrder is null sorts as if it were
    // 0, together with any columns whose order really is 0.
    IOrderedList ordered = CoreArrayEnhancement.orderBy(columns,
        new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.RateTableColumn", "_default_")), ClassLazyTypeResolver.Integer, new SortOrderValue(), (Comparator) null);
    return (RateTableColumn[]) CoreIterableEnhancement.toTypedArray(ordered,
        new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.RateTableColumn", "_default_")));
  }
  /**
   * Sort key for parameters: the column's SortOrder, or 0 when the column or its SortOrder is
   * null.
   */
  public static class SortOrderValue extends Function1 {
    @Override
    public final Object invoke(Object o) {
      RateTableColumn col = (RateTableColumn) o;
      Integer sortOrder = col == null ? null : col.getSortOrder();
      return sortOrder != null ? sortOrder : Integer.valueOf(0);
    }
  }
  
  /**
   * Sorts the receiver's Factors by SortOrder, with the same rule as for parameters: a null order
   * counts as 0.
   */
  public static RateTableColumn[] getSortedFactors(RateTableDefinition __receiver) {
    RateTableColumn[] factors = __receiver == null ? null : __receiver.getFactors();
    IOrderedList ordered = CoreArrayEnhancement.orderBy(factors,
        new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.RateTableColumn", "_default_")), ClassLazyTypeResolver.Integer, new SortOrderKey(), (Comparator) null);
    return (RateTableColumn[]) CoreIterableEnhancement.toTypedArray(ordered,
        new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.RateTableColumn", "_default_")));
  }
  /**
   * Sort key for factors. It gives the same value as SortOrderValue: the SortOrder, or 0 when the
   * column or its order is null.
   */
  public static class SortOrderKey extends Function1 {
    @Override
    public final Object invoke(Object o) {
      RateTableColumn col = (RateTableColumn) o;
      Integer sortOrder = col == null ? null : col.getSortOrder();
      return sortOrder == null ? 0 : sortOrder.intValue();
    }
  }
  
  public static String getFactorPhysicalColumnName(RateTableDefinition __receiver) {
    // Passing a null name sends the call down the unnamed branch, which expects the definition to
    // have exactly one factor.
    return getFactorPhysicalColumnName(__receiver, (String) null);
  }
  /**
   * With a non-empty factorName, returns the physical column of the first factor whose ColumnName
   * equals that name. It throws a displayable error naming the factor and the table code when no
   * factor matches or the match has no physical column. With a null or empty name it returns the
   * physical column of the single factor.
   */
  public static String getFactorPhysicalColumnName(RateTableDefinition __receiver, String factorName) {
    if (factorName != null && CoreStringEnhancement.getlength(factorName) > 0) {
      RateTableColumn[] factors = __receiver == null ? null : __receiver.getFactors();
      RateTableColumn factor = (RateTableColumn) CoreArrayEnhancement.firstWhere(factors, new Function1(){
        @Override
        public final Object invoke(Object o) {
          RateTableColumn rtc = (RateTableColumn) o;
          String columnName = rtc == null ? null : rtc.getColumnName();
          // Null-safe equality: the names match when both are null or when they are equal strings.
          return columnName == factorName || columnName != null && factorName != null && columnName.equals(factorName);
        }
      });
      String column = factor == null ? null : factor.getPhysicalColumnName();
      if (column == null) {
        throw new DisplayableException(DisplayKey.get("Web.Rating.RateTableDefinition.FactorNotFound", factorName, __receiver == null ? (String) null : __receiver.getTableCode()));
      }
      return column;
    } else {
      RateTableColumn[] factors = __receiver == null ? null : __receiver.getFactors();
      // single is used here, so this branch depends on the definition having exactly one factor.
      RateTableColumn factor = (RateTableColumn) CoreArrayEnhancement.single(factors);
      return factor == null ? null : factor.getPhysicalColumnName();
    }
  }
  /**
   * The all-factors code maps to the MultiFactorVariable type. Any other name is matched against
   * the factors' ColumnName, and the match's column type is mapped through getTYPEMAP. Example: a
   * factor named Rate of type TC_DECIMAL yields the BigDecimal type.
   */
  public static IType getFactorIType(RateTableDefinition __receiver, String factorName) {
    String allFactorsCode = RatingConstants.getAllFactorsCode();
    if (factorName == allFactorsCode || factorName != null && allFactorsCode != null && factorName.equals(allFactorsCode)) {
      return TypeSystem.getByFullName("gw.api.rating.MultiFactorVariable", "_default_");
    } else {
      RateTableColumn[] factors = __receiver == null ? null : __receiver.getFactors();
      // singleWhere is used, so exactly one factor is expected to carry this ColumnName.
      RateTableColumn factor = (RateTableColumn) CoreArrayEnhancement.singleWhere(factors, new Function1(){
        @Override
        public final Object invoke(Object o) {
          RateTableColumn f = (RateTableColumn) o;
          String columnName = f == null ? null : f.getColumnName();
          return columnName == factorName || columnName != null && factorName != null && columnName.equals(factorName);
        }
      });
      RateTableDataType rtDataType = factor == null ? null : factor.getColumnType();
      return (IType) getTYPEMAP().get(rtDataType);
    }
  }
  /**
   * Filters the factors by ColumnName and then calls single on the result. The name must therefore
   * pick out exactly one factor, and the method returns that factor's ColumnLabel.
   */
  public static String getFactorLabel(RateTableDefinition __receiver, String factorColumnName) {
    RateTableColumn[] factors = __receiver == null ? null : __receiver.getFactors();
    RateTableColumn[] matchingFactors = (RateTableColumn[]) CoreArrayEnhancement.where(factors, new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.RateTableColumn", "_default_")), new FactorColumnNameMatcher(factorColumnName));
    RateTableColumn factor = (RateTableColumn) CoreArrayEnhancement.single(matchingFactors);
    String label = factor == null ? null : factor.getColumnLabel();
    return label;
  }
  /**
   * Predicate comparing a column's ColumnName with the captured name. Two nulls count as a match.
   */
  public static class FactorColumnNameMatcher extends Function1 {
    private final String factorColumnName;
    
    public FactorColumnNameMatcher(String factorColumnName) {
      this.factorColumnName = factorColumnName;
    }
    
    @Override
    public final Object invoke(Object o) {
      RateTableColumn f = (RateTableColumn) o;
      String columnName = f == null ? null : f.getColumnName();
      return columnName == factorColumnName || columnName != null && factorColumnName != null && columnName.equals(factorColumnName);
    }
  }
  
  /**
   * Returns the first match op, in array order, whose name matches the query parameter. The
   * comparison rule belongs to RateTableMatchOpEnhancement.hasSameNameAs.
   */
  public static RateTableMatchOp getMatchOpFor(RateTableDefinition __receiver, RateQueryParam<Comparable<Object>> inputParam) {
    RateTableMatchOp[] matchOps = __receiver == null ? null : __receiver.getMatchOps();
    return (RateTableMatchOp) CoreArrayEnhancement.firstWhere(matchOps, new MatchOpNameMatcher(inputParam));
  }
  /**
   * Predicate that captures the input parameter so firstWhere can test each match op against it.
   */
  public static class MatchOpNameMatcher extends Function1 {
    private final RateQueryParam inputParam;
    
    public MatchOpNameMatcher(RateQueryParam inputParam) {
      this.inputParam = inputParam;
    }
    
    @Override
    public final Object invoke(Object o) {
      RateTableMatchOp ro = (RateTableMatchOp) o;
      return RateTableMatchOpEnhancement.hasSameNameAs(ro, inputParam);
    }
  }
  
  /**
   * Returns the row entity type only after hasValidEntity has approved it. Otherwise it throws
   * InvalidCustomRateTableException with the configured entity name, so callers that go on to
   * query rows never get an unusable type.
   */
  public static IEntityType getFactorRowEntity(RateTableDefinition __receiver) {
    if (hasValidEntity(__receiver)) {
      return lookupEntityTypeClass(__receiver);
    } else {
      throw new InvalidCustomRateTableException(DisplayKey.get("Web.Rating.Errors.CustomEntityDoesNotExist", __receiver == null ? (String) null : __receiver.getEntityName()));
    }
  }
  public static String getQualifiedEntityName(RateTableDefinition __receiver) {
    // Prefixes the definition's EntityName with the entity namespace. Example: EntityName
    // MyRateRow gives entity.MyRateRow. A null receiver gives the text entity.null, because Java
    // string concatenation turns null into null.
    return "entity." + (__receiver == null ? (String) null : __receiver.getEntityName());
  }
  /**
   * An entity counts as valid only when its type resolves and it has a property named RateTable
   * whose type is entity.RateTable. That link is what lets row queries restrict rows to a single
   * rate table.
   */
  public static boolean hasValidEntity(RateTableDefinition __receiver) {
    IEntityType entity = lookupEntityTypeClass(__receiver);
    if (entity == null) {
      return false;
    }
    IPropertyInfo rateTableProperty = entity.getTypeInfo().getProperty("RateTable");
    if (rateTableProperty != null) {
      IType featureType = rateTableProperty.getFeatureType();
      IType rateTableType = TypeSystem.getByFullName("entity.RateTable", "_default_");
      if (featureType == rateTableType || featureType != null && rateTableType != null && featureType.equals(rateTableType)) {
        return true;
      }
    }
    return false;
  }
  /**
   * Checks routine use first. Because of the short-circuit, the rate table query runs only when no
   * referencing routine sits in a promoted book.
   */
  public static boolean isUsedInPromotedRateBook(RateTableDefinition __receiver) {
    if (__receiver == null) {
      return false;
    }
    return isIsInPromotedRateBookViaRateRoutine(__receiver) || isIsInPromotedRateBookViaRateTable(__receiver);
  }
  /**
   * A new, unsaved definition returns false without touching the database. Otherwise it takes the
   * rate tables whose Definition is this receiver, keeps those whose RateBook is in the promoted
   * rate book query, and reports whether any row was found.
   */
  public static boolean isIsInPromotedRateBookViaRateTable(RateTableDefinition __receiver) {
    if (__receiver == null ? false : __receiver.isNew()) {
      return false;
    } else {
      Restriction<RateTable> tablesUsedInPromotedRateBook = makeTablesUsingDefinitionQuery(__receiver);
      tablesUsedInPromotedRateBook.subselect((ILinkPropertyInfo)RateTable.RATEBOOK_PROP.get(), InOperation.CompareIn, RateBookBaseEnhancement.makePromotedRateBookQuery(), (IColumnPropertyInfo)RateBook.ID_PROP.get(), new SubselectOption[0]);
      IQueryBeanResult foundTables = tablesUsedInPromotedRateBook.select();
      return !(foundTables == null ? false : foundTables.isEmpty());
    }
  }
  /**
   * Runs the tables-by-definition query and loads every matching rate table into a list.
   */
  public static List<RateTable> tablesUsingDefinition(RateTableDefinition __receiver) {
    IQueryBeanResult rateTablesQuery = makeTablesUsingDefinitionQuery(__receiver).select();
    return CoreIterableEnhancement.toList(rateTablesQuery, new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.RateTable", "_default_")));
  }
  /**
   * Returns the restriction without selecting, so callers can add further conditions first.
   * isIsInPromotedRateBookViaRateTable adds a promoted-book subselect, while delete and
   * tablesUsingDefinition select it as it is.
   */
  static Restriction<RateTable> makeTablesUsingDefinitionQuery(RateTableDefinition __receiver) {
    Query<RateTable> tablesUsingGivenRateTableDefinition = GWQueryCoreEnhancement.make(
        new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.RateTable", "_default_")), 
        TypeSystem.getByFullName("entity.RateTable", "_default_"));
    return GWISimpleQueryBuilderCoreEnhancement.compare(tablesUsingGivenRateTableDefinition,
      new PropertyReference(TypeSystem.getByFullName("entity.RateTable", "_default_"), "Definition")
      , Relop.Equals
      , __receiver);
  }
  /**
   * Routines that reference this parameter are joined to RateBookCalcRoutine through its
   * CalcRoutineDefinition link. The rate book of that row is then limited to promoted books. New
   * definitions return false without querying.
   */
  public static boolean isParamUsedInRateRoutineInPromotedRB(RateTableDefinition __receiver, RateTableColumn param) {
    if (__receiver == null ? false : __receiver.isNew()) {
      return false;
    } else {
      Query<CalcRoutineDefinition> rateRoutineQuery = makeReferencingRoutinesUsingParamQuery(__receiver, param);
      // The join adds its condition to rateRoutineQuery itself, which is why the select below sees
      // the promoted-book restriction.
      GWIQueryBuilderCoreEnhancement.join(rateRoutineQuery, new PropertyReference(TypeSystem.getByFullName("entity.RateBookCalcRoutine", "_default_"), "CalcRoutineDefinition")).subselect((ILinkPropertyInfo)RateBookCalcRoutine.RATEBOOK_PROP.get(), InOperation.CompareIn, RateBookBaseEnhancement.makePromotedRateBookQuery(), (IColumnPropertyInfo)RateBook.ID_PROP.get(), new SubselectOption[0]);
      IQueryBeanResult foundRoutines = rateRoutineQuery.select();
      return !(foundRoutines == null ? false : foundRoutines.isEmpty());
    }
  }
  /**
   * Same as the parameter check, but the routines are found through rate factor operands that name
   * this factor.
   */
  public static boolean isFactorUsedInRateRoutineInPromotedRB(RateTableDefinition __receiver, RateTableColumn factor) {
    if (__receiver == null ? false : __receiver.isNew()) {
      return false;
    } else {
      Query<CalcRoutineDefinition> rateRoutineQuery = makeReferencingRoutinesUsingFactorQuery(__receiver, factor);
      GWIQueryBuilderCoreEnhancement.join(rateRoutineQuery, new PropertyReference(TypeSystem.getByFullName("entity.RateBookCalcRoutine", "_default_"), "CalcRoutineDefinition")).subselect((ILinkPropertyInfo)RateBookCalcRoutine.RATEBOOK_PROP.get(), InOperation.CompareIn, RateBookBaseEnhancement.makePromotedRateBookQuery(), (IColumnPropertyInfo)RateBook.ID_PROP.get(), new SubselectOption[0]);
      IQueryBeanResult routinesUsedInPromotedRB = rateRoutineQuery.select();
      return !(routinesUsedInPromotedRB == null ? false : routinesUsedInPromotedRB.isEmpty());
    }
  }
  /**
   * Returns every routine whose steps have a rate factor operand for this factor on this table
   * code, whatever rate book the routine is in.
   */
  public static List<CalcRoutineDefinition> getRoutinesUsingFactor(RateTableDefinition __receiver, RateTableColumn factor) {
    IQueryBeanResult routines = makeReferencingRoutinesUsingFactorQuery(__receiver, factor).select();
    return CoreIterableEnhancement.toList(routines, new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.CalcRoutineDefinition", "_default_")));
  }
  /**
   * True when any routine, in any rate book, has an argument operand naming this parameter for
   * this table code.
   */
  public static boolean isParamUsedInAnyRateRoutine(RateTableDefinition __receiver, RateTableColumn param) {
    IQueryBeanResult foundRoutines = makeReferencingRoutinesUsingParamQuery(__receiver, param).select();
    return !(foundRoutines == null ? false : foundRoutines.isEmpty());
  }
  /**
   * Returns every routine that has an argument operand naming this parameter for this table code.
   */
  public static List<CalcRoutineDefinition> getRoutinesUsingParam(RateTableDefinition __receiver, RateTableColumn param) {
    IQueryBeanResult routines = makeReferencingRoutinesUsingParamQuery(__receiver, param).select();
    return CoreIterableEnhancement.toList(routines, new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.CalcRoutineDefinition", "_default_")));
  }
  /**
   * New definitions return false. Otherwise this checks for a routine with a rate factor operand
   * naming this factor for this table code.
   */
  public static boolean isFactorUsedInAnyRateRoutine(RateTableDefinition __receiver, RateTableColumn factor) {
    if (__receiver == null ? false : __receiver.isNew()) {
      return false;
    } else {
      IQueryBeanResult foundRoutines = makeReferencingRoutinesUsingFactorQuery(__receiver, factor).select();
      return !(foundRoutines == null ? false : foundRoutines.isEmpty());
    }
  }
  /**
   * Factors are stored in physical columns of the row entity just as parameters are, so the
   * parameter row check is reused. New definitions return false.
   */
  public static boolean isFactorUsedInAnyRateTable(RateTableDefinition __receiver, RateTableColumn factor) {
    return (__receiver == null ? false : __receiver.isNew()) ? false : isParameterUsedInAnyRateTable(__receiver, factor);
  }
  public static boolean isFactorUsedInPromotedRateTable(RateTableDefinition __receiver, RateTableColumn factor) {
    // New definitions return false. Otherwise this delegates to the parameter check, which looks
    // only at tables outside draft rate books.
    return (__receiver == null ? false : __receiver.isNew()) ? false : isParameterUsedInPromotedRateTable(__receiver, factor);
  }
  /**
   * Keeps the rate tables whose rate book is not a draft, then for each one queries its row entity
   * for rows of the owning table where the parameter's physical column is not null. The first
   * table that has such a row returns true. A parameter without a physical column returns false.
   */
  public static boolean isParameterUsedInPromotedRateTable(RateTableDefinition __receiver, RateTableColumn param) {
    if (__receiver == null ? false : __receiver.isNew()) {
      return false;
    } else {
      List<RateTable> nonDraftRateTables = 
        CoreIterableEnhancement.where(tablesUsingDefinition(__receiver), new Function1(){
             @Override
             public final Object invoke(Object o) {
               RateTable elt = (RateTable) o;
               RateBook rateBook = elt == null ? null : elt.getRateBook();
               // A table is kept when its rate book is not a draft. The draft test itself belongs
               // to RateBookCoreEnhancement.isDraft.
               return !RateBookCoreEnhancement.isDraft(rateBook);
             }
           });
      String parameterColumn = param == null ? (String) null : param.getPhysicalColumnName();
      if (parameterColumn == null) {
        return false;
      }
      for (RateTable rateTable : nonDraftRateTables) {
        RateTableDefinition tableDefinition = rateTable == null ? null : rateTable.getDefinition();
        // getFactorRowEntity throws when the definition's entity is not a valid rate row entity,
        // so one misconfigured table makes this method throw instead of returning.
        IEntityType rowEntity = tableDefinition == null ? null : getFactorRowEntity(tableDefinition);
        Query rowQuery = GWQueryCoreEnhancement.make(
          new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.KeyableBean", "_default_")), 
          (IType)TypeAsTransformer.coerceValue(rowEntity, MetaType.get(TypeSystem.getByFullName("entity.KeyableBean", "_default_")), (ICoercer) null));
        // Rows are read from the table that owns the factors, which
        // RateTableEnhancement.getTableOwningFactors may give as a table other than the one being
        // checked.
        RateTable owningTable = rateTable == null ? null : RateTableEnhancement.getTableOwningFactors(rateTable);
        Restriction rowsOfTable = GWISimpleQueryBuilderCoreEnhancement.compare(rowQuery, "RateTable", Relop.Equals, owningTable);
        // The physical column name is used as the property name. A non-null value in any row of
        // the owning table means the parameter holds data.
        IQueryBeanResult rateRows = GWISimpleQueryBuilderCoreEnhancement.compare(rowsOfTable, parameterColumn, Relop.NotEquals, (Object) null).select();
        if (!(rateRows == null ? false : rateRows.isEmpty())) {
          return true;
        }
      }
      return false;
    }
  }
  /**
   * Same row check as isParameterUsedInPromotedRateTable, but it looks at every table using this
   * definition, draft rate books included, and has no early return for new definitions.
   */
  public static boolean isParameterUsedInAnyRateTable(RateTableDefinition __receiver, RateTableColumn param) {
    String parameterColumn = param == null ? (String) null : param.getPhysicalColumnName();
    if (parameterColumn == null) {
      return false;
    }
    for (RateTable rateTable : tablesUsingDefinition(__receiver)) {
      RateTableDefinition tableDefinition = rateTable == null ? null : rateTable.getDefinition();
      IEntityType rowEntity = tableDefinition == null ? null : getFactorRowEntity(tableDefinition);
      Query rowQuery = GWQueryCoreEnhancement.make(
        new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.KeyableBean", "_default_")), 
        (IType)TypeAsTransformer.coerceValue(rowEntity, MetaType.get(TypeSystem.getByFullName("entity.KeyableBean", "_default_")), (ICoercer) null));
      RateTable owningTable = rateTable == null ? null : RateTableEnhancement.getTableOwningFactors(rateTable);
      Restriction rowsOfTable = GWISimpleQueryBuilderCoreEnhancement.compare(rowQuery, "RateTable", Relop.Equals, owningTable);
      IQueryBeanResult rateRows = GWISimpleQueryBuilderCoreEnhancement.compare(rowsOfTable, parameterColumn, Relop.NotEquals, (Object) null).select();
      if (!(rateRows == null ? false : rateRows.isEmpty())) {
        return true;
      }
    }
    return false;
  }
  /**
   * New definitions skip the query and return false. Otherwise any routine with an operand
   * carrying this table code counts.
   */
  public static boolean isHasReferencingRateRoutines(RateTableDefinition __receiver) {
    if (!(__receiver == null ? false : __receiver.isNew())) {
      IQueryBeanResult foundRoutines = makeReferencingRoutinesQuery(__receiver).select();
      if (!(foundRoutines == null ? false : foundRoutines.isEmpty())) {
        return true;
      }
    }
    return false;
  }
  /**
   * New definitions get an empty list without querying. Otherwise the list holds the routines with
   * an operand for this table code.
   */
  public static List<CalcRoutineDefinition> getReferencingRateRoutines(RateTableDefinition __receiver) {
    if (__receiver == null ? false : __receiver.isNew()) {
      return Collections.emptyList();
    } else {
      IQueryBeanResult referencingRateRoutinesQueryResults = makeReferencingRoutinesQuery(__receiver).select();
      return CoreIterableEnhancement.toList(referencingRateRoutinesQueryResults, new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.CalcRoutineDefinition", "_default_")));
    }
  }
  /**
   * Routines that reference the table code are joined to rate book routines. The rate book of
   * those rows is limited to promoted books, and any remaining row means the definition is in a
   * promoted book through a routine.
   */
  public static boolean isIsInPromotedRateBookViaRateRoutine(RateTableDefinition __receiver) {
    if (__receiver == null ? false : __receiver.isNew()) {
      return false;
    } else {
      Query<CalcRoutineDefinition> routinesUsingTableInPromotedRB = makeReferencingRoutinesQuery(__receiver);
      GWIQueryBuilderCoreEnhancement.join(routinesUsingTableInPromotedRB, new PropertyReference(TypeSystem.getByFullName("entity.RateBookCalcRoutine", "_default_"), "CalcRoutineDefinition")).subselect((ILinkPropertyInfo)RateBookCalcRoutine.RATEBOOK_PROP.get(), InOperation.CompareIn, RateBookBaseEnhancement.makePromotedRateBookQuery(), (IColumnPropertyInfo)RateBook.ID_PROP.get(), new SubselectOption[0]);
      IQueryBeanResult results = routinesUsingTableInPromotedRB.select();
      return !(results == null ? false : results.isEmpty());
    }
  }
  /**
   * One lock shared by every call in this JVM, so the usage check and the delete in one delete
   * call never overlap with another delete call.
   */
  private static final ReentrantLock DELETE_LOCK = new ReentrantLock();
  public static void delete(RateTableDefinition __receiver) {
    ReentrantLock __lock = DELETE_LOCK;
    if (__lock != null) {
      __lock.lock();
    }
    try {
      // Deletion is refused with a displayable error while any rate table still has this
      // definition. The check and the delete run under the lock, so two delete calls in this
      // process cannot both pass the check at once.
      IQueryBeanResult usedIn = makeTablesUsingDefinitionQuery(__receiver).select();
      if (!(usedIn == null ? false : usedIn.isEmpty())) {
        throw new DisplayableException(DisplayKey.get("Web.Rating.RateTableDefinition.CannotDelete"));
      } else {
        // Deletes through the receiver's own bundle and commits that bundle straight away. The
        // commit applies to the whole bundle.
        __receiver.getBundle().delete(__receiver);
        __receiver.getBundle().commit();
      }
    } finally {
      if (__lock != null) {
        __lock.unlock();
      }
    }
  }
  /**
   * Resolves entity.EntityName in the type system and returns null when the name does not resolve.
   * A resolved type that is not already an IEntityType is coerced to one at runtime.
   */
  static IEntityType lookupEntityTypeClass(RateTableDefinition __receiver) {
    IType type = TypeSystem.getByFullNameIfValid(__receiver == null ? (String) null : getQualifiedEntityName(__receiver));
    IEntityType entity = !(type instanceof IEntityType) && type != null
        ? (IEntityType) TypeAsTransformer.coerceValue(type, TypeSystem.getByFullName("gw.entity.IEntityType", "_default_"), RuntimeCoercer.instance())
        : (IEntityType) type;
    return entity;
  }
  public static List<String> availablePhysicalColumnsForDataType(RateTableDefinition __receiver, RateTableDataType datatype) {
    IEntityType rowEntity = getFactorRowEntity(__receiver);
    Iterator entityProps = rowEntity == null ? (Iterator) null : rowEntity.getEntityProperties();
    List columnProps = CoreIterableEnhancement.where(CoreIteratorEnhancement.toList(entityProps), new ColumnPropertyFilter());
    // Groups the column properties by feature type, so the lookup below yields only the properties
    // whose type equals the data type's mapped type.
    Map columnPropsByType = CoreListEnhancement.partition(columnProps, new LazyTypeResolver(() -> TypeSystem.getByFullName("gw.entity.IEntityPropertyInfo", "_default_")), ClassLazyTypeResolver.IType, new PropertyFeatureType());
    List columnsWithDataTypeAsList = (List) columnPropsByType.get((IType) getTYPEMAP().get(datatype));
    List<String> columnsWithDataType;
    // No property of the wanted type gives an empty list rather than null.
    if (columnsWithDataTypeAsList == null) {
      columnsWithDataType = new ArrayList<String>();
    } else {
      String[] columnNames = new String[columnsWithDataTypeAsList.size()];
      int index = 0;
      for (Object prop : columnsWithDataTypeAsList) {
        IEntityPropertyInfo info = (IEntityPropertyInfo) prop;
        columnNames[index++] = info == null ? null : info.getName();
      }
      columnsWithDataType = CoreArrayEnhancement.toList(columnNames);
    }
    // Physical columns already taken by any parameter or factor of this definition
    RateTableColumn[] allColumns = __receiver == null ? (RateTableColumn[]) null : getAllColumns(__receiver);
    String[] inUse;
    if (allColumns == null) {
      inUse = new String[0];
    } else {
      inUse = new String[allColumns.length];
      for (int i = 0; i < allColumns.length; i++) {
        RateTableColumn column = allColumns[i];
        inUse[i] = column == null ? null : column.getPhysicalColumnName();
      }
    }
    // Removes in place every candidate name that appears among the in-use physical names.
    CoreIterableEnhancement.removeWhere(columnsWithDataType, new InUseFilter(inUse));
    return columnsWithDataType;
  }
  public static class ColumnPropertyFilter extends Function1 {
    @Override
    public final Object invoke(Object o) {
      IEntityPropertyInfo elt = (IEntityPropertyInfo) o;
      return (elt == null ? false : elt.isColumnInDb()) && !(elt == null ? false : elt.isAutogenerated());
    }
  }
  
  /**
   * Grouping key: the property's feature type, or null for a null property.
   */
  public static class PropertyFeatureType extends Function1 {
    @Override
    public final Object invoke(Object o) {
      IEntityPropertyInfo p = (IEntityPropertyInfo) o;
      return p == null ? (IType) null : p.getFeatureType();
    }
  }
  
  /**
   * True when the candidate column name is among the captured in-use names, which marks it for
   * removal.
   */
  public static class InUseFilter extends Function1 {
    private final String[] allInUse;
    
    public InUseFilter(String[] allInUse) {
      this.allInUse = allInUse;
    }
    
    @Override
    public final Object invoke(Object o) {
      String c = (String) o;
      return CoreArrayEnhancement.contains(allInUse, c);
    }
  }
  
  /**
   * Sets the physical column name of every parameter and factor to the empty string, so the
   * columns lose their current physical mapping.
   */
  public static void resetPhysicalColumnNames(RateTableDefinition __receiver) {
    CoreArrayEnhancement.each(__receiver == null ? (RateTableColumn[]) null : getAllColumns(__receiver), new ClearPhysicalName());
  }
  public static class ClearPhysicalName extends Procedure1 {
    @Override
    public final void invoke(Object o) {
      RateTableColumn col = (RateTableColumn) o;
      col.setPhysicalColumnName("");
    }
  }
  
  /**
   * Copies the definition, attaches each copied argument source to the copied match op with the
   * same name as its Parameter, and clears TableCode so the caller must assign a new code. It sets
   * a prefixed name, points every column's Definition at the copy, and re-points each parameter's
   * DependsOn at the copied parameter with the same ColumnName. Example: a source whose Parameter
   * is named Territory is added to the copied match op named Territory.
   */
  public static RateTableDefinition initializeCopy(RateTableDefinition __receiver) {
    KeyableBean copy = __receiver.copy();
    RateTableDefinition copiedTableDefinition = !(copy instanceof RateTableDefinition) && copy != null
        ? (RateTableDefinition) TypeAsTransformer.coerceValue(copy, TypeSystem.getByFullName("entity.RateTableDefinition", "_default_"), RuntimeCoercer.instance())
        : (RateTableDefinition) copy;
    // Copied argument sources grouped by the name of their match op, to be reattached to the copied match ops
    Map matchOpNamesMappedToCopiedArgumentSources = CoreMapEnhancement.toAutoMap(new HashMap<String, List<RateTableArgumentSource>>(), ClassLazyTypeResolver.String, new LazyTypeResolver(() -> TypeSystem.getByFullName("java.util.List", "_default_").getParameterizedType(TypeSystem.getByFullName("entity.RateTableArgumentSource", "_default_"))), new NewListFactory());
    RateTableArgumentSourceSet[] copiedSets = copiedTableDefinition == null ? null : copiedTableDefinition.getArgumentSourceSets();
    // Flattens the sources of every copied argument source set into one list. A null set adds
    // none.
    List<RateTableArgumentSource> copiedSourceList = new ArrayList<>();
    if (copiedSets != null) {
      for (RateTableArgumentSourceSet set : copiedSets) {
        copiedSourceList.addAll(AbstractMemberExpansionTransformer.arrayToCollection(set == null ? null : set.getRateTableArgumentSources()));
      }
    }
    RateTableArgumentSource[] copiedSources = (RateTableArgumentSource[]) AbstractMemberExpansionTransformer.listToArray(copiedSourceList, RateTableArgumentSource.class);
    // The map must be filled before the match ops read it on the next line. With the steps
    // reversed, every match op would find only an empty list.
    CoreArrayEnhancement.each(copiedSources, new AddCopiedSource(matchOpNamesMappedToCopiedArgumentSources));
    // A copied match op whose name has no sources gets a fresh empty list from the auto map and so
    // gains nothing.
    CoreArrayEnhancement.each(copiedTableDefinition == null ? (RateTableMatchOp[]) null : copiedTableDefinition.getMatchOps(), new CopyMatchOp(matchOpNamesMappedToCopiedArgumentSources));
    // TableCode is set to null, and the copy keeps no code until the caller gives it one.
    copiedTableDefinition.setTableCode((String) null);
    copiedTableDefinition.setTableName(DisplayKey.get("Web.Rating.RateTableDefinition.CopyPrefix", __receiver == null ? (String) null : __receiver.getTableName()));
    RateTableColumn[] columns = copiedTableDefinition == null ? (RateTableColumn[]) null : getAllColumns(copiedTableDefinition);
    if (columns != null) {
      for (RateTableColumn column : columns) {
        // Setting Definition on each column ties the copied parameters and factors to the copy.
        RateTableColumnEnhancement.setDefinition(column, copiedTableDefinition);
        if (column != null && RateTableColumnEnhancement.isIsParameterColumn(column) && column.getDependsOn() != null) {
          RateTableColumn[] copiedParameters = copiedTableDefinition == null ? (RateTableColumn[]) null : getSortedParameters(copiedTableDefinition);
          // DependsOn is matched by ColumnName among the copy's sorted parameters, so it points to
          // a column of the copy. When no parameter has that name, it becomes whatever firstWhere
          // gives for no match.
          column.setDependsOn((RateTableColumn) CoreArrayEnhancement.firstWhere(copiedParameters, new DependsOnMatcher(column)));
        }
      }
    }
    return copiedTableDefinition;
  }
  /**
   * Default value for the auto map: each missing match op name gets its own new list, so names
   * never share a list.
   */
  public static class NewListFactory extends Function1 {
    @Override
    public final Object invoke(Object o) {
      return new ArrayList<RateTableArgumentSource>();
    }
  }
  
  /**
   * Files a copied argument source under the name of its Parameter match op. The auto map makes a
   * list for a name the first time it is seen.
   */
  public static class AddCopiedSource extends Procedure1 {
    private final Map matchOpNamesMappedToCopiedArgumentSources;
    
    public AddCopiedSource(Map matchOpNamesMappedToCopiedArgumentSources) {
      this.matchOpNamesMappedToCopiedArgumentSources = matchOpNamesMappedToCopiedArgumentSources;
    }
    
    @Override
    public final void invoke(Object o) {
      RateTableArgumentSource copiedArgSrc = (RateTableArgumentSource) o;
      RateTableMatchOp matchOp = copiedArgSrc == null ? null : copiedArgSrc.getParameter();
      ((List) matchOpNamesMappedToCopiedArgumentSources.get(matchOp == null ? (String) null : matchOp.getName())).add(copiedArgSrc);
    }
  }
  
  /**
   * Looks up the sources filed under the copied match op's name and adds each of them to that
   * match op.
   */
  public static class CopyMatchOp extends Procedure1 {
    private final Map matchOpNamesMappedToCopiedArgumentSources;
    
    public CopyMatchOp(Map matchOpNamesMappedToCopiedArgumentSources) {
      this.matchOpNamesMappedToCopiedArgumentSources = matchOpNamesMappedToCopiedArgumentSources;
    }
    
    @Override
    public final void invoke(Object o) {
      RateTableMatchOp copiedMatchOp = (RateTableMatchOp) o;
      List copiedArgSrcs = (List) matchOpNamesMappedToCopiedArgumentSources.get(copiedMatchOp == null ? (String) null : copiedMatchOp.getName());
      CoreIterableEnhancement.each(copiedArgSrcs, new CopyArgumentSource(copiedMatchOp));
    }
    
    /**
     * Adds one copied argument source to the match op captured when the object was built.
     */
    public static class CopyArgumentSource extends Procedure1 {
      private final RateTableMatchOp copiedMatchOp;
      
      public CopyArgumentSource(RateTableMatchOp copiedMatchOp) {
        this.copiedMatchOp = copiedMatchOp;
      }
      
      @Override
      public final void invoke(Object o) {
        RateTableArgumentSource copiedArgSrc = (RateTableArgumentSource) o;
        copiedMatchOp.addToArgumentSources(copiedArgSrc);
      }
    }
    
  }
  
  /**
   * Matches a parameter whose ColumnName equals the ColumnName of the captured column's current
   * DependsOn. Two nulls count as a match.
   */
  public static class DependsOnMatcher extends Function1 {
    private final RateTableColumn column;
    
    public DependsOnMatcher(RateTableColumn column) {
      this.column = column;
    }
    
    @Override
    public final Object invoke(Object o) {
      RateTableColumn p = (RateTableColumn) o;
      String columnName = p == null ? null : p.getColumnName();
      RateTableColumn dependsOn = column == null ? null : column.getDependsOn();
      String dependsOnName = dependsOn == null ? null : dependsOn.getColumnName();
      return columnName == dependsOnName || columnName != null && dependsOnName != null && columnName.equals(dependsOnName);
    }
  }
  
  /**
   * Requires equal EntityName, PolicyLine and TableCode (null-safe), equal match op and factor
   * counts, and pairwise equality of both lists in sorted order. The count checks must come first:
   * the pairwise checks walk the receiver's lists and index into the other's, so a longer receiver
   * would index past the other's end.
   */
  public static boolean isEqual(RateTableDefinition __receiver, RateTableDefinition other) {
    String entityName = __receiver == null ? null : __receiver.getEntityName();
    String otherEntityName = other == null ? null : other.getEntityName();
    if (entityName != otherEntityName && (entityName == null || otherEntityName == null || !entityName.equals(otherEntityName))) {
      return false;
    }
    String policyLine = __receiver == null ? null : __receiver.getPolicyLine();
    String otherPolicyLine = other == null ? null : other.getPolicyLine();
    if (policyLine != otherPolicyLine && (policyLine == null || otherPolicyLine == null || !policyLine.equals(otherPolicyLine))) {
      return false;
    }
    String tableCode = __receiver == null ? null : __receiver.getTableCode();
    String otherTableCode = other == null ? null : other.getTableCode();
    if (tableCode != otherTableCode && (tableCode == null || otherTableCode == null || !tableCode.equals(otherTableCode))) {
      return false;
    }
    RateTableMatchOp[] matchOps = __receiver == null ? null : __receiver.getMatchOps();
    RateTableMatchOp[] otherMatchOps = other == null ? null : other.getMatchOps();
    if ((matchOps == null ? 0 : CoreArrayEnhancement.getCount(matchOps)) != (otherMatchOps == null ? 0 : CoreArrayEnhancement.getCount(otherMatchOps))) {
      return false;
    }
    RateTableColumn[] factors = __receiver == null ? null : __receiver.getFactors();
    RateTableColumn[] otherFactors = other == null ? null : other.getFactors();
    if ((factors == null ? 0 : CoreArrayEnhancement.getCount(factors)) != (otherFactors == null ? 0 : CoreArrayEnhancement.getCount(otherFactors))) {
      return false;
    }
    return sameMatchOpsAs(__receiver, other) && sameFactorsAs(__receiver, other);
  }
  /**
   * Checks that other could be imported into the receiver. Entity, policy line and table code must
   * match, and the receiver may have more match ops and factors but not fewer. The other's sorted
   * entries must equal the receiver's at the same positions. Example: receiver factors [A, B, C]
   * with other [A, B] pass, while other [A, C] fails.
   */
  public static boolean isImportCompatibleWith(RateTableDefinition __receiver, RateTableDefinition other) {
    String entityName = __receiver == null ? null : __receiver.getEntityName();
    String otherEntityName = other == null ? null : other.getEntityName();
    if (entityName != otherEntityName && (entityName == null || otherEntityName == null || !entityName.equals(otherEntityName))) {
      return false;
    }
    String policyLine = __receiver == null ? null : __receiver.getPolicyLine();
    String otherPolicyLine = other == null ? null : other.getPolicyLine();
    if (policyLine != otherPolicyLine && (policyLine == null || otherPolicyLine == null || !policyLine.equals(otherPolicyLine))) {
      return false;
    }
    String tableCode = __receiver == null ? null : __receiver.getTableCode();
    String otherTableCode = other == null ? null : other.getTableCode();
    if (tableCode != otherTableCode && (tableCode == null || otherTableCode == null || !tableCode.equals(otherTableCode))) {
      return false;
    }
    RateTableMatchOp[] matchOps = __receiver == null ? null : __receiver.getMatchOps();
    RateTableMatchOp[] otherMatchOps = other == null ? null : other.getMatchOps();
    // A receiver with fewer match ops is rejected here. That guard also keeps the index lookups in
    // matchesExistingMatchOps within range.
    if ((matchOps == null ? 0 : CoreArrayEnhancement.getCount(matchOps)) < (otherMatchOps == null ? 0 : CoreArrayEnhancement.getCount(otherMatchOps))) {
      return false;
    }
    RateTableColumn[] factors = __receiver == null ? null : __receiver.getFactors();
    RateTableColumn[] otherFactors = other == null ? null : other.getFactors();
    if ((factors == null ? 0 : CoreArrayEnhancement.getCount(factors)) < (otherFactors == null ? 0 : CoreArrayEnhancement.getCount(otherFactors))) {
      return false;
    }
    return matchesExistingMatchOps(__receiver, other) && matchesExistingFactors(__receiver, other);
  }
  /**
   * Walks the other definition's sorted factors and compares each with the receiver's factor at
   * the same index. The one-element array is a flag that the callback can change. Every index is
   * visited, because a mismatch only clears the flag.
   */
  static boolean matchesExistingFactors(RateTableDefinition __receiver, RateTableDefinition other) {
    final boolean[] match = { true };
    final RateTableColumn[] sortedFactors = __receiver == null ? (RateTableColumn[]) null : getSortedFactors(__receiver);
    CoreArrayEnhancement.eachWithIndex(other == null ? (RateTableColumn[]) null : getSortedFactors(other), new FactorEquality(match, sortedFactors));
    return match[0];
  }
  /**
   * Clears the shared flag when the factor at this index differs from the receiver's factor at the
   * same index.
   */
  public static class FactorEquality extends Procedure2 {
    private final boolean[] match;
    private final RateTableColumn[] sortedFactors;
    
    public FactorEquality(boolean[] match, RateTableColumn[] sortedFactors) {
      this.match = match;
      this.sortedFactors = sortedFactors;
    }
    
    @Override
    public final void invoke(Object element, Object index) {
      RateTableColumn f = (RateTableColumn) element;
      int i = (Integer) index;
      if (!RateTableColumnEnhancement.isEqual(f, sortedFactors == null ? (RateTableColumn) null : sortedFactors[i])) {
        match[0] = false;
      }
    }
  }
  
  /**
   * Same positional check for match ops: each of the other's sorted match ops must equal the
   * receiver's at the same index.
   */
  static boolean matchesExistingMatchOps(RateTableDefinition __receiver, RateTableDefinition other) {
    final boolean[] match = { true };
    final List sortedMatchOps = __receiver == null ? (List) null : __receiver.getSortedMatchOps();
    CoreIterableEnhancement.eachWithIndex(other == null ? (List) null : other.getSortedMatchOps(), new MatchOpEquality(match, sortedMatchOps));
    return match[0];
  }
  /**
   * Clears the shared flag when the match op at this index differs from the receiver's at the same
   * index.
   */
  public static class MatchOpEquality extends Procedure2 {
    private final boolean[] match;
    private final List sortedMatchOps;
    
    public MatchOpEquality(boolean[] match, List sortedMatchOps) {
      this.match = match;
      this.sortedMatchOps = sortedMatchOps;
    }
    
    @Override
    public final void invoke(Object element, Object index) {
      RateTableMatchOp ro = (RateTableMatchOp) element;
      int i = (Integer) index;
      if (!RateTableMatchOpEnhancement.isEqual(ro, sortedMatchOps == null ? (RateTableMatchOp) null : (RateTableMatchOp) sortedMatchOps.get(i))) {
        match[0] = false;
      }
    }
  }
  
  /**
   * Walks the receiver's sorted factors and compares each with the other's at the same index.
   * isEqual has already made the counts equal, so the lookup stays in range.
   */
  static boolean sameFactorsAs(RateTableDefinition __receiver, RateTableDefinition otherRateTable) {
    final boolean[] same = { true };
    final RateTableColumn[] otherSortedFactors = otherRateTable == null ? (RateTableColumn[]) null : getSortedFactors(otherRateTable);
    CoreArrayEnhancement.eachWithIndex(__receiver == null ? (RateTableColumn[]) null : getSortedFactors(__receiver), new FactorSameness(otherSortedFactors, same));
    return same[0];
  }
  /**
   * Clears the shared flag on the first and on every later factor mismatch. The walk does not stop
   * early.
   */
  public static class FactorSameness extends Procedure2 {
    private final RateTableColumn[] otherSortedFactors;
    private final boolean[] same;
    
    public FactorSameness(RateTableColumn[] otherSortedFactors, boolean[] same) {
      this.otherSortedFactors = otherSortedFactors;
      this.same = same;
    }
    
    @Override
    public final void invoke(Object element, Object index) {
      RateTableColumn f = (RateTableColumn) element;
      int i = (Integer) index;
      if (!RateTableColumnEnhancement.isEqual(f, otherSortedFactors == null ? (RateTableColumn) null : otherSortedFactors[i])) {
        same[0] = false;
      }
    }
  }
  
  /**
   * Walks the receiver's sorted match ops and compares each with the other's at the same position.
   * This relies on the count check in isEqual.
   */
  static boolean sameMatchOpsAs(RateTableDefinition __receiver, RateTableDefinition otherRateTable) {
    final boolean[] same = { true };
    final List otherSortedMatchOps = otherRateTable == null ? (List) null : otherRateTable.getSortedMatchOps();
    CoreIterableEnhancement.eachWithIndex(__receiver == null ? (List) null : __receiver.getSortedMatchOps(), new MatchOpSameness(otherSortedMatchOps, same));
    return same[0];
  }
  /**
   * Clears the shared flag when the match op at this index differs from the other's match op at
   * the same index.
   */
  public static class MatchOpSameness extends Procedure2 {
    private final List otherSortedMatchOps;
    private final boolean[] same;
    
    public MatchOpSameness(List otherSortedMatchOps, boolean[] same) {
      this.otherSortedMatchOps = otherSortedMatchOps;
      this.same = same;
    }
    
    @Override
    public final void invoke(Object element, Object index) {
      RateTableMatchOp ro = (RateTableMatchOp) element;
      int i = (Integer) index;
      if (!RateTableMatchOpEnhancement.isEqual(ro, otherSortedMatchOps == null ? (RateTableMatchOp) null : (RateTableMatchOp) otherSortedMatchOps.get(i))) {
        same[0] = false;
      }
    }
  }
  
  /**
   * Returns the parameter set of the first argument source set in array order, or null when the
   * definition has no sets.
   */
  public static CalcRoutineParameterSet getParameterSet(RateTableDefinition __receiver) {
    RateTableArgumentSourceSet[] argumentSourceSets = __receiver == null ? (RateTableArgumentSourceSet[]) null : __receiver.getArgumentSourceSets();
    if ((argumentSourceSets == null ? 0 : CoreArrayEnhancement.getCount(argumentSourceSets)) > 0) {
      RateTableArgumentSourceSet firstSet = (RateTableArgumentSourceSet) CoreArrayEnhancement.first(argumentSourceSets, new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.RateTableArgumentSourceSet", "_default_")));
      return firstSet == null ? null : firstSet.getCalcRoutineParameterSet();
    } else {
      return null;
    }
  }
  /**
   * Removes all argument source sets from the definition and every argument source from each match
   * op. Only then, if paramSet is not null, does it ask the plugin helper to add a new set for it.
   * Passing null just clears.
   */
  public static void setParameterSet(RateTableDefinition __receiver, CalcRoutineParameterSet paramSet) {
    CoreArrayEnhancement.each(__receiver == null ? (RateTableArgumentSourceSet[]) null : __receiver.getArgumentSourceSets(), new RemoveArgumentSourceSet(__receiver));
    RateTableMatchOp[] matchOps = __receiver == null ? (RateTableMatchOp[]) null : __receiver.getMatchOps();
    if (matchOps != null) {
      for (RateTableMatchOp ro : matchOps) {
        RateTableArgumentSource[] argumentSources = ro == null ? (RateTableArgumentSource[]) null : ro.getArgumentSources();
        if (argumentSources != null) {
          for (RateTableArgumentSource arg : argumentSources) {
            arg.remove();
          }
        }
      }
    }
    if (paramSet != null) {
      // The helper comes from a plugin factory and is built for this definition, so the new set
      // belongs to the receiver.
      IRateTableParameterSetHelper helper = PCExtensionInterfacesEnhancement.getIRateTableParameterSetHelperFactory().newInstance(__receiver);
      helper.addNewArgumentSourceSet(paramSet);
    }
  }
  /**
   * Detaches one argument source set from the captured definition.
   */
  public static class RemoveArgumentSourceSet extends Procedure1 {
    private final RateTableDefinition rateTableDefinition;
    
    public RemoveArgumentSourceSet(RateTableDefinition rateTableDefinition) {
      this.rateTableDefinition = rateTableDefinition;
    }
    
    @Override
    public final void invoke(Object o) {
      RateTableArgumentSourceSet argSrcSet = (RateTableArgumentSourceSet) o;
      rateTableDefinition.removeFromArgumentSourceSets(argSrcSet);
    }
  }
  
  /**
   * Returns the first argument source set, in array order, whose Code equals the given code
   * (null-safe).
   */
  public static RateTableArgumentSourceSet getArgumentSourceSet(RateTableDefinition __receiver, String code) {
    RateTableArgumentSourceSet[] argumentSourceSets = __receiver == null ? (RateTableArgumentSourceSet[]) null : __receiver.getArgumentSourceSets();
    return (RateTableArgumentSourceSet) CoreArrayEnhancement.firstWhere(argumentSourceSets, new ArgumentSourceSetCodeMatcher(code));
  }
  /**
   * Null-safe comparison of a set's Code with the captured code: two nulls match.
   */
  public static class ArgumentSourceSetCodeMatcher extends Function1 {
    private final String code;
    
    public ArgumentSourceSetCodeMatcher(String code) {
      this.code = code;
    }
    
    @Override
    public final Object invoke(Object o) {
      RateTableArgumentSourceSet argSrcSet = (RateTableArgumentSourceSet) o;
      String setCode = argSrcSet == null ? null : argSrcSet.getCode();
      return setCode == code || setCode != null && code != null && setCode.equals(code);
    }
  }
  
  /**
   * Reads the property named TableName_ followed by the default language's code through
   * reflection. For a language with code c, that is property TableName_c. A non-String value is
   * turned into a String by the coercion manager, and a null receiver gives null.
   */
  public static String getLocalizedTableName(RateTableDefinition __receiver) {
    Object tableName;
    if (__receiver == null) {
      tableName = null;
    } else {
      LanguageType defaultLanguageType = LocaleUtil.getDefaultLanguageType();
      tableName = ReflectUtil.getProperty(__receiver, "TableName_" + (defaultLanguageType == null ? (String) null : defaultLanguageType.getCode()));
    }
    return !(tableName instanceof String) && tableName != null ? CommonServices.getCoercionManager().makeStringFrom(tableName) : (String) tableName;
  }
  /**
   * Same localized lookup as the table name, using the TableDesc_ prefix with the default
   * language's code.
   */
  public static String getLocalizedTableDesc(RateTableDefinition __receiver) {
    Object tableDesc;
    if (__receiver == null) {
      tableDesc = null;
    } else {
      LanguageType defaultLanguageType = LocaleUtil.getDefaultLanguageType();
      tableDesc = ReflectUtil.getProperty(__receiver, "TableDesc_" + (defaultLanguageType == null ? (String) null : defaultLanguageType.getCode()));
    }
    return !(tableDesc instanceof String) && tableDesc != null ? CommonServices.getCoercionManager().makeStringFrom(tableDesc) : (String) tableDesc;
  }
  /**
   * Operands are matched on TableCode, not on a link to the definition. Every definition that
   * shares this table code selects the same operands.
   */
  public static Query<CalcStepDefinitionOperand> makeReferencingOperandsQuery(RateTableDefinition __receiver) {
    Query<CalcStepDefinitionOperand> operandQuery = GWQueryCoreEnhancement.make(
        new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.CalcStepDefinitionOperand", "_default_")), 
        TypeSystem.getByFullName("entity.CalcStepDefinitionOperand", "_default_"));
    GWISimpleQueryBuilderCoreEnhancement.compare(operandQuery, new PropertyReference(TypeSystem.getByFullName("entity.CalcStepDefinitionOperand", "_default_"), "TableCode"), Relop.Equals, __receiver == null ? (String) null : __receiver.getTableCode());
    return operandQuery;
  }
  /**
   * Same query with promotedBooksOnly set, so only sets referenced from routines in promoted rate
   * books are returned. The set removes duplicates.
   */
  public static Set<RateTableArgumentSourceSet> getArgumentSourceSetsUsedInPromotedRateBooks(RateTableDefinition __receiver) {
    IQueryBeanResult result = makeArgumentSourceSetsUsedInBooksQuery(__receiver, true).select();
    return CoreIterableEnhancement.toSet(result, new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.RateTableArgumentSourceSet", "_default_")));
  }
  /**
   * Returns the argument source sets referenced from routines in any rate book, with duplicates
   * removed.
   */
  public static Set<RateTableArgumentSourceSet> getArgumentSourceSetsUsedInRateBooks(RateTableDefinition __receiver) {
    IQueryBeanResult result = makeArgumentSourceSetsUsedInBooksQuery(__receiver, false).select();
    return CoreIterableEnhancement.toSet(result, new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.RateTableArgumentSourceSet", "_default_")));
  }
  /**
   * Selects this definition's argument source sets whose Code appears as the ArgumentSourceSetCode
   * of an operand for this table code. That operand must be joined through its step and routine to
   * a rate book routine. With promotedBooksOnly, that rate book routine must also belong to a
   * promoted book.
   */
  static Query<RateTableArgumentSourceSet> makeArgumentSourceSetsUsedInBooksQuery(RateTableDefinition __receiver, boolean promotedBooksOnly) {
    Query<RateTableArgumentSourceSet> argSourceSetsQuery = GWQueryCoreEnhancement.make(
        new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.RateTableArgumentSourceSet", "_default_")), 
        TypeSystem.getByFullName("entity.RateTableArgumentSourceSet", "_default_"));
    GWISimpleQueryBuilderCoreEnhancement.compare(argSourceSetsQuery, new PropertyReference(TypeSystem.getByFullName("entity.RateTableArgumentSourceSet", "_default_"), "RateTableDefinition"), Relop.Equals, __receiver);
    Query operandUseQuery = makeReferencingOperandsQuery(__receiver);
    Table joinedOperandUseQuery = GWIQueryBuilderCoreEnhancement.join(operandUseQuery, new PropertyReference(TypeSystem.getByFullName("entity.CalcStepDefinitionOperand", "_default_"), "CalcStep"));
    Table joinedRoutineQuery = GWIQueryBuilderCoreEnhancement.join(joinedOperandUseQuery, new PropertyReference(TypeSystem.getByFullName("entity.CalcStepDefinition", "_default_"), "CalcRoutineDefinition"));
    // The join to RateBookCalcRoutine is what makes an operand count as being used in a rate book.
    Table referencedRoutineQuery = GWIQueryBuilderCoreEnhancement.join(joinedRoutineQuery, new PropertyReference(TypeSystem.getByFullName("entity.RateBookCalcRoutine", "_default_"), "CalcRoutineDefinition"));
    if (promotedBooksOnly) {
      referencedRoutineQuery.subselect((ILinkPropertyInfo)RateBookCalcRoutine.RATEBOOK_PROP.get(), InOperation.CompareIn, RateBookBaseEnhancement.makePromotedRateBookQuery(), (IColumnPropertyInfo)RateBook.ID_PROP.get(), new SubselectOption[0]);
    }
    // The operand query used in this subselect carries the joins and the optional promoted-book
    // restriction added above.
    argSourceSetsQuery.subselect((IColumnPropertyInfo)RateTableArgumentSourceSet.CODE_PROP.get(), InOperation.CompareIn, operandUseQuery, (IColumnPropertyInfo)CalcStepDefinitionOperand.ARGUMENTSOURCESETCODE_PROP.get(), new SubselectOption[0]);
    return argSourceSetsQuery;
  }
  /**
   * Operands for this table code are joined to rate factor rows whose ColumnName equals the
   * factor's DisplayName. The routines are then found through makeReferencingRoutinesQuery.
   * Distinct keeps each routine once, including after callers join it to rate book routines.
   */
  static Query<CalcRoutineDefinition> makeReferencingRoutinesUsingFactorQuery(RateTableDefinition __receiver, RateTableColumn factor) {
    Query<CalcStepDefinitionOperand> operandQuery = makeReferencingOperandsQuery(__receiver);
    Table rateFactorQuery = GWIQueryBuilderCoreEnhancement.join(operandQuery, new PropertyReference(TypeSystem.getByFullName("entity.CalcStepDefinitionRateFactor", "_default_"), "Operand"));
    GWISimpleQueryBuilderCoreEnhancement.compare(rateFactorQuery, new PropertyReference(TypeSystem.getByFullName("entity.CalcStepDefinitionRateFactor", "_default_"), "ColumnName"), Relop.Equals, factor == null ? (String) null : factor.getDisplayName());
    Query<CalcRoutineDefinition> routineQuery = makeReferencingRoutinesQuery(operandQuery);
    routineQuery.withDistinct(true);
    return routineQuery;
  }
  /**
   * Operands for this table code are joined to argument rows whose Parameter equals the
   * parameter's DisplayName. The routines are found from those operands and made distinct.
   */
  static Query<CalcRoutineDefinition> makeReferencingRoutinesUsingParamQuery(RateTableDefinition __receiver, RateTableColumn param) {
    Query<CalcStepDefinitionOperand> operandQuery = makeReferencingOperandsQuery(__receiver);
    Table argumentQuery = GWIQueryBuilderCoreEnhancement.join(operandQuery, new PropertyReference(TypeSystem.getByFullName("entity.CalcStepDefinitionArgument", "_default_"), "Operand"));
    GWISimpleQueryBuilderCoreEnhancement.compare(argumentQuery, new PropertyReference(TypeSystem.getByFullName("entity.CalcStepDefinitionArgument", "_default_"), "Parameter"), Relop.Equals, param == null ? (String) null : param.getDisplayName());
    Query<CalcRoutineDefinition> routinesUsingParamQuery = makeReferencingRoutinesQuery(operandQuery);
    routinesUsingParamQuery.withDistinct(true);
    return routinesUsingParamQuery;
  }
  /**
   * Every routine with any operand that carries this definition's table code, with no factor or
   * parameter filter.
   */
  static Query<CalcRoutineDefinition> makeReferencingRoutinesQuery(RateTableDefinition __receiver) {
    Query<CalcStepDefinitionOperand> operandQuery = makeReferencingOperandsQuery(__receiver);
    return makeReferencingRoutinesQuery(operandQuery);
  }
}

/*
 * Provides static helpers for rate routine definitions: listing rate tables a routine may use,
 * ordering and indenting its steps, copying it as a new version, copy or branch, and deciding from
 * version siblings and rate book links whether it may be edited, saved, updated or deleted.
 * Identity rests on a column list built from Code, Version and the branching field names from the
 * rate routine plugin; the version, save and delete checks query the database with that list.
 * Before display, performPreDisplayValidation loads operands for all steps in one query, preloads
 * their subarrays and rate table sources, validates rate table operands, then caches the operand
 * ids. The nested classes adapt single-argument lambdas into the Gosu Function1 and
 * java.util.function shapes these calls expect.
 */
package gw.rating.flow;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.elnovio.pl.system.cache.GlobalCache;
import com.elnovio.pl.system.entity.EntitySource;

import entity.CalcRoutineDefinition;
import entity.CalcStepDefinition;
import entity.CalcStepDefinitionOperand;
import entity.RateBook;
import entity.RateBookCalcRoutine;
import entity.RateTableDefinition;

import gw.api.database.DBFunction;
import gw.api.database.GWIQueryBuilderCoreEnhancement;
import gw.api.database.GWISimpleQueryBuilderCoreEnhancement;
import gw.api.database.GWQueryCoreEnhancement;
import gw.api.database.IQueryBeanResult;
import gw.api.database.IQueryResult;
import gw.api.database.InOperation;
import gw.api.database.Query;
import gw.api.database.QuerySelectColumns;
import gw.api.database.Relop;
import gw.api.database.preload.ArrayLoader;
import gw.api.locale.DisplayKey;
import gw.api.productmodel.PolicyLinePattern;
import gw.api.productmodel.PolicyLinePatternLookup;
import gw.api.system.PLDependenciesGateway;
import gw.api.util.DisplayableException;
import gw.api.util.LocaleUtil;
import gw.config.CommonServices;
import gw.entity.IArrayPropertyInfo;
import gw.entity.IColumnPropertyInfo;
import gw.entity.IEntityPropertyInfo;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.enhancements.CoreListEnhancement;
import gw.lang.function.Function1;
import gw.lang.function.IBlock;
import gw.lang.function.IFunction1;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.ClassLazyTypeResolver;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.ReflectUtil;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.features.PropertyReference;
import gw.pl.persistence.core.Key;
import gw.plugin.Plugins;
import gw.plugin.rateflow.IRateRoutinePlugin;
import gw.rating.CalcStepDefinitionArrayEnhancement;
import gw.rating.flow.domain.ParseUtil;
import gw.rating.flow.util.CopyVersionType;
import gw.rating.flow.util.QueryUtils;
import gw.rating.rtm.RateBookCoreEnhancement;
import gw.rating.rtm.RateTableDefinitionEnhancement;
import gw.validation.PCValidationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import manifold.internal.runtime.Bootstrap;

import typekey.CalcStepCategory;
import typekey.CalcStepOperandType;
import typekey.CalcStepType;
import typekey.RateBookStatus;
import typekey.ValidationLevel;

@SuppressWarnings("all")
public class CalcRoutineDefinitionEnhancement
{
  static {
    // Initializes the Manifold runtime when the class loads, before any static method here runs.
    Bootstrap.init();
  }

  public static List<RateTableDefinition> availableTables(String policyLinePattern)
  {
    // Tables tied to the given line; with a null line QueryUtils returns its line-independent set.
    List tables = QueryUtils.getRateTableDefinitionsForLine(policyLinePattern);
    // For a non-null line, the result is the line's own tables followed by the tables returned for
    // a null line. For a null line, only that second set is returned, so it is not added twice.
    return policyLinePattern != null ? new ArrayList(CoreIterableEnhancement.concat(tables, new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.RateTableDefinition", "_default_")), QueryUtils.getRateTableDefinitionsForLine(null))) : tables;
  }

  public static List<String> getBranchingFields()
  {
    IEntityPropertyInfo[] branchingEntityFields;
    // The plugin supplies the entity properties that split routines sharing a code into separate
    // branches.
    IRateRoutinePlugin plugin = (IRateRoutinePlugin) Plugins.get(IRateRoutinePlugin.class);
    if(plugin == null) {
      branchingEntityFields = null;
    }
    else {
      branchingEntityFields = plugin.getBranchingFields();
    }
    IEntityPropertyInfo[] aFields = branchingEntityFields;
    // Converts each property info to its name through FieldNameMapper, so callers get plain field
    // names usable with getFieldValue and query compare calls.
    return CoreArrayEnhancement.toList((String[]) CoreArrayEnhancement.map(aFields, new LazyTypeResolver(() -> TypeSystem.getByFullName("gw.entity.IEntityPropertyInfo", "_default_")), ClassLazyTypeResolver.String, new FieldNameMapper()));
  }

  public static List<String> getColumnsInUniqueIndex()
  {
    ArrayList columnsInUniqueIndex;
    // Code and Version come first; the branching field names are appended after them. With one
    // branching field F the result is [Code, Version, F].
    columnsInUniqueIndex = new ArrayList();
    columnsInUniqueIndex.add("Code");
    columnsInUniqueIndex.add("Version");
    return CoreIterableEnhancement.toList(CoreIterableEnhancement.concat(columnsInUniqueIndex, ClassLazyTypeResolver.String, getBranchingFields()), ClassLazyTypeResolver.String);
  }

  public static List<String> getColumnsInIndexMinusVersion()
  {
    // Copies the list before removing Version, so the list built by getColumnsInUniqueIndex is not
    // changed; for [Code, Version, F] this yields [Code, F], the columns shared by all versions of
    // one routine.
    List columnsExcludingVersion = CoreListEnhancement.copy(getColumnsInUniqueIndex());
    columnsExcludingVersion.remove("Version");
    return columnsExcludingVersion;
  }

  public static List<RateTableDefinition> availableTables(CalcRoutineDefinition routineDef)
  {
    // A null routine falls through to the line-independent tables only.
    return availableTables(routineDef == null ? null : routineDef.getPolicyLinePatternCode());
  }

  public static String getPolicyLineDisplayName(CalcRoutineDefinition routineDef)
  {
    PolicyLinePattern policyLinePattern;
    // Looks up the product model line pattern by the routine's code; returns null when the routine
    // or the pattern is absent.
    policyLinePattern = PolicyLinePatternLookup.getByPublicID(routineDef == null ? null : routineDef.getPolicyLinePatternCode());
    return policyLinePattern == null ? null : policyLinePattern.getDisplayName();
  }

  public static List<CalcStepDefinition> getOrderedSteps(CalcRoutineDefinition routineDef)
  {
    CalcStepDefinition[] steps;
    // Returns null, not an empty list, when either the routine or its step array is null.
    steps = routineDef == null ? null : routineDef.getSteps();
    return steps == null ? null : CalcStepDefinitionArrayEnhancement.getOrderedByStepSortOrder(steps);
  }

  public static List<CalcStepDefinition> FilteredOrderedSteps(CalcRoutineDefinition routineDef, final IFunction1<Boolean, CalcStepDefinition> cond)
  {
    CalcStepDefinition[] steps;
    steps = routineDef == null ? null : routineDef.getSteps();
    // The caller's condition is wrapped in a one-element array; FilteredStepFilter applies it to
    // each step, and only matching steps are then sorted by step sort order.
    CalcStepDefinition[] filteredsteps = (CalcStepDefinition[]) CoreArrayEnhancement.where(steps, new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.CalcStepDefinition", "_default_")), new FilteredStepFilter(routineDef, new IFunction1[] {cond}));
    return filteredsteps == null ? null : CalcStepDefinitionArrayEnhancement.getOrderedByStepSortOrder(filteredsteps);
  }

  /**
  * Determines how many indent levels are required for the extended calc step node types
  *
   */
  public static Map<CalcStepDefinition, Integer> getStepIndentLevels(CalcRoutineDefinition rate)
  {
    // Steps are walked in sort order, so each step's indent depends on the flow-control steps
    // before it.
    List<CalcStepDefinition> steps = rate == null ? null : getOrderedSteps(rate);
    // Current nesting depth; it is only decremented while above zero, so an unmatched closing step
    // cannot make it negative.
    int indent = 0;
    Map<CalcStepDefinition, Integer> indentMap = new HashMap<CalcStepDefinition, Integer>();
    if (steps != null) {
      for (CalcStepDefinition step : steps) {
        // Every step must have a non-null step type, since hasCategory is called on it directly. A
        // flow-control step other than IF or LOOP closes a block, so it is outdented before its
        // own level is recorded.
        if ((step == null ? null : step.getStepType()).hasCategory(CalcStepCategory.TC_FLOWCONTROL) && !CalcStepType.TC_IF.equals(step == null ? null : step.getStepType()) && !CalcStepType.TC_LOOP.equals(step == null ? null : step.getStepType()) && indent > 0) {
          indent--;
        }
        // Example: for IF, A, ENDIF where IF and ENDIF are flow control and A is not, IF gets 0
        // and raises depth to 1, A gets 1, ENDIF lowers depth to 0 and gets 0.
        indentMap.put(step, indent);
        // A flow-control step other than ENDIF or ENDLOOP opens a block, so steps after it are
        // indented one level deeper. A flow-control step that is none of the four both outdents
        // itself and indents what follows.
        if ((step == null ? null : step.getStepType()).hasCategory(CalcStepCategory.TC_FLOWCONTROL) && !CalcStepType.TC_ENDIF.equals(step == null ? null : step.getStepType()) && !CalcStepType.TC_ENDLOOP.equals(step == null ? null : step.getStepType())) {
          indent++;
        }
      }
    }
    return indentMap;
  }

  /**
  * Copies the routine into a new routine object depending on the copy type.
  * If the copy type is VERSION, the version of the new routine is the version of the existing routine plus one;
  * for COPY and BRANCH it is 1.
  * If the copy type is COPY, the code and name of the new routine get the copy prefix.
   */
  public static CalcRoutineDefinition initializeCopy(CalcRoutineDefinition routine, CopyVersionType copyType)
  {
    // routine must be non-null, since copy is called on it before any null check.
    CalcRoutineDefinition newRoutineDefinition = (CalcRoutineDefinition) routine.copy();
    if(copyType == CopyVersionType.VERSION) {
      // VERSION keeps the code and branching fields and bumps the version by one, e.g. 3 becomes
      // 4; a null version would throw here.
      newRoutineDefinition.setFieldValue("Version", Integer.valueOf((routine == null ? null : routine.getVersion()).intValue() + 1));
    }
    else {
      // COPY and BRANCH restart at version 1; any other copy type keeps the version carried over
      // by copy().
      if(copyType == CopyVersionType.COPY || copyType == CopyVersionType.BRANCH) {
        newRoutineDefinition.setFieldValue("Version", Integer.valueOf(1));
      }
    }
    if(copyType == CopyVersionType.COPY) {
      String tempName = DisplayKey.get("Web.Rating.RateRoutines.CopyPrefix", routine == null ? null : routine.getCode());
      // Codes are limited to 64 characters here: when the prefixed code is longer, the copy falls
      // back to the unprefixed code rather than cutting it.
      if(tempName.length() > 64) {
        tempName = routine == null ? null : routine.getCode();
      }
      newRoutineDefinition.setCode(tempName);
      tempName = DisplayKey.get("Web.Rating.RateRoutines.CopyPrefix", routine == null ? null : routine.getName());
      // Names instead are truncated to their first 64 characters, so the prefix is kept and the
      // end of the original name is lost.
      if(tempName.length() > 64) {
        tempName = tempName.substring(0, 64);
      }
      newRoutineDefinition.setName(tempName);
    }
    return newRoutineDefinition;
  }

  /**
  * Returns the values of the branching fields of the routine.
   */
  public static List<Object> getBranchingFieldValues(final CalcRoutineDefinition routine)
  {
    // Values come back in the same order as getBranchingFields, read from the routine by field
    // name.
    return CoreIterableEnhancement.map(getBranchingFields(), new BranchingFieldValueMapper(routine));
  }

  public static boolean isLatestVersion(CalcRoutineDefinition routine)
  {
    Query<CalcRoutineDefinition> findLatestVersion = GWQueryCoreEnhancement.make(new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.CalcRoutineDefinition", "_default_")), TypeSystem.getByFullName("entity.CalcRoutineDefinition", "_default_"));
    // Matches every routine sharing this one's code and branching field values, whatever its
    // version.
    for (String s : getColumnsInIndexMinusVersion()) {
      GWISimpleQueryBuilderCoreEnhancement.compare(findLatestVersion, s, Relop.Equals, routine.getFieldValue(s));
    }
    // A second query over the same sibling set provides the subselect that computes the maximum
    // version.
    Query<CalcRoutineDefinition> findMaxVersion = GWQueryCoreEnhancement.make(new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.CalcRoutineDefinition", "_default_")), TypeSystem.getByFullName("entity.CalcRoutineDefinition", "_default_"));
    for (String s : getColumnsInIndexMinusVersion()) {
      GWISimpleQueryBuilderCoreEnhancement.compare(findMaxVersion, s, Relop.Equals, routine.getFieldValue(s));
    }
    // Keep only the sibling whose version is the highest one
    GWISimpleQueryBuilderCoreEnhancement.subselect(findLatestVersion, (new PropertyReference(TypeSystem.getByFullName("entity.CalcRoutineDefinition", "_default_"), "Version")), InOperation.CompareIn, findMaxVersion, DBFunction.Max(GWISimpleQueryBuilderCoreEnhancement.getColumnRef(findMaxVersion, new PropertyReference(TypeSystem.getByFullName("entity.CalcRoutineDefinition", "_default_"), "Version").getPropertyInfo().getName())));
    // single expects one row: the sibling whose version equals the maximum found by the subselect.
    CalcRoutineDefinition latestVersion = (CalcRoutineDefinition) CoreIterableEnhancement.single(findLatestVersion.select());
    Integer maxVersion = latestVersion == null ? null : latestVersion.getVersion();
    Integer version = routine == null ? null : routine.getVersion();
    // Compares by value, so two equal Integer objects count as a match; e.g. siblings at versions
    // 1, 2 and 3 make a routine at version 2 return false.
    return version == maxVersion || version != null && maxVersion != null && version.compareTo(maxVersion) == 0;
  }

  public static boolean canEditIdentifyingFields(CalcRoutineDefinition routine)
  {
    // Identifying fields may change only for a version-1 routine with no sibling versions and no
    // rate book link, so no other record depends on its code or branching values.
    return isFirstVersion(routine) && !hasOtherVersions(routine) && !isIncludedInAnyRateBook(routine);
  }

  public static boolean isFirstVersion(CalcRoutineDefinition r)
  {
    Integer version = r == null ? null : r.getVersion();
    // A null routine or null version is treated as not the first version.
    return version == null ? false : version.intValue() == 1;
  }

  public static boolean hasOtherVersions(CalcRoutineDefinition r)
  {
    Query<CalcRoutineDefinition> qryVersions = GWQueryCoreEnhancement.make(new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.CalcRoutineDefinition", "_default_")), TypeSystem.getByFullName("entity.CalcRoutineDefinition", "_default_"));
    for (String s : getColumnsInIndexMinusVersion()) {
      // Filters on code and branching values only, so every version of the routine matches.
      GWISimpleQueryBuilderCoreEnhancement.compare(qryVersions, s, Relop.Equals, r.getFieldValue(s));
    }
    IQueryBeanResult<CalcRoutineDefinition> result = qryVersions.select();
    // An empty result gives false; otherwise more than one matching row means versions beyond a
    // single one exist.
    return (result != null ? result.isEmpty() : false) ? false : result.getCount() > 1;
  }

  public static boolean isIncludedInPromotedRateBook(final CalcRoutineDefinition routine)
  {
    RateBook rateBooks[];
    // Uses the routine's in-memory rate book links instead of a database query.
    rateBooks = routine == null ? null : getRateBooks(routine);
    // NotDraftBookPredicate throws on a null book, so every link must point to a rate book.
    Boolean inPromotedBook = CoreArrayEnhancement.hasMatch(rateBooks, new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.RateBook", "_default_")), new NotDraftBookPredicate(routine));
    return inPromotedBook == null ? false : inPromotedBook.booleanValue();
  }

  public static boolean isIncludedInAnyRateBook(CalcRoutineDefinition routine)
  {
    RateBook rateBooks[];
    rateBooks = routine == null ? null : getRateBooks(routine);
    // Any linked rate book counts, whatever its status.
    return !(rateBooks == null ? false : CoreArrayEnhancement.isIsEmpty(rateBooks));
  }

  /**
  * Returns an array of rate books that contain this routine.
   */
  public static RateBook[] getRateBooks(CalcRoutineDefinition routine)
  {
    RateBookCalcRoutine links[];
    links = routine == null ? null : routine.getRateBookCalcRoutines();
    // A null routine or link array yields an empty array, never null.
    if((links) == (null))
    {
      return new RateBook[0];
    }
    else
    {
      RateBook rateBooks[] = new RateBook[links.length];
      int i = -1;
      // last is one less than the length, so i runs from 0 to length-1; with no links last is -1
      // and the loop body never runs.
      for(int last = -1 + ((links) == (null) ? 0 : links.length); i != last; )
      {
        i++;
        RateBookCalcRoutine rateBookCalcRoutine = links[i];
        // Keeps positions aligned with the link array; a null link leaves a null entry.
        rateBooks[i] = rateBookCalcRoutine == null ? null : rateBookCalcRoutine.getRateBook();
      }

      return rateBooks;
    }
  }

  public static void clearUnusedInstructions(CalcRoutineDefinition routine)
  {
    CalcStepDefinition steps[];
    steps = routine == null ? null : routine.getSteps();
    int i = -1;
    // Same counting idiom as getRateBooks; a null routine or step array means no iterations.
    for(int last = -1 + ((steps) == (null) ? 0 : steps.length); i != last; )
    {
      i++;
      CalcStepDefinition calcStepDefinition = steps[i];
      // Delegates to the step enhancement for each step in array order, not sort order.
      CalcStepDefinitionEnhancement.clearUnusedInstruction(calcStepDefinition);
    }

  }

  /**
  * Throws an exception if CalcRoutine is referenced by a promoted rate book
   */
  public static void canDelete(CalcRoutineDefinition calcRoutineDefinition)
  {
    // Checks persisted rate book links, so edits not yet committed are not considered.
    if(isIncludedInPromotedRateBookDatabase(calcRoutineDefinition))
    {
      throw new DisplayableException(DisplayKey.get("Validation.Rating.RateRoutineDefinition.ReferencedByPromotedRateBook"));
    }
  }

  public static void canUpdate(CalcRoutineDefinition calcRoutineDefinition)
  {
    // The promoted rate book check runs first, so its message wins when both checks would fail.
    if(isIncludedInPromotedRateBookDatabase(calcRoutineDefinition))
    {
      throw new DisplayableException(DisplayKey.get("Validation.Rating.RateRoutineDefinition.ReferencedByPromotedRateBook"));
    }
    if(!canSave(calcRoutineDefinition))
    {
      // The message lists the identifying columns, e.g. "Code, Version, F", so the user sees which
      // fields collide.
      throw new DisplayableException(DisplayKey.get("Validation.Rating.RateRoutineDefinition.DuplicateRateRoutineCode", CoreIterableEnhancement.join(getColumnsInUniqueIndex(), ", ")));
    }
  }

  public static boolean canSave(final CalcRoutineDefinition calcRoutineDefinition)
  {
    Query<CalcRoutineDefinition> matchWithUniqueIdentifierFields = GWQueryCoreEnhancement.make(new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.CalcRoutineDefinition", "_default_")), TypeSystem.getByFullName("entity.CalcRoutineDefinition", "_default_"));
    // Matches on every identifying column, including Version.
    for (String s : getColumnsInUniqueIndex()) {
      GWISimpleQueryBuilderCoreEnhancement.compare(matchWithUniqueIdentifierFields, s, Relop.Equals, calcRoutineDefinition.getFieldValue(s));
    }
    IQueryBeanResult<CalcRoutineDefinition> existingRoutines = matchWithUniqueIdentifierFields.select();
    // Saving is refused when a different record, compared by ID, already has the same identifying
    // values; a match on the routine itself is ignored.
    return !CoreIterableEnhancement.hasMatch(existingRoutines, new OtherRoutinePredicate(calcRoutineDefinition));
  }

  /**
   * Check to see if this routine is included in a promoted rate book.
     */
  static boolean isIncludedInPromotedRateBookDatabase(final CalcRoutineDefinition calcRoutineDefinition)
  {
    Query<RateBook> rateBooksForThisRoutine = GWQueryCoreEnhancement.make(new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.RateBook", "_default_")), TypeSystem.getByFullName("entity.RateBook", "_default_"));
    // Inner query: every rate book whose status is anything other than draft.
    GWISimpleQueryBuilderCoreEnhancement.compare(rateBooksForThisRoutine, (new PropertyReference(TypeSystem.getByFullName("entity.RateBook", "_default_"), "Status")), Relop.NotEquals, RateBookStatus.TC_DRAFT);
    Query<RateBookCalcRoutine> linkTable = GWQueryCoreEnhancement.make(new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.RateBookCalcRoutine", "_default_")), TypeSystem.getByFullName("entity.RateBookCalcRoutine", "_default_"));
    // Outer query: link rows that point to this routine.
    GWISimpleQueryBuilderCoreEnhancement.compare(linkTable, (new PropertyReference(TypeSystem.getByFullName("entity.RateBookCalcRoutine", "_default_"), "CalcRoutineDefinition")), Relop.Equals, calcRoutineDefinition);
    // Keeps only links whose rate book ID is in the non-draft set, so any remaining row means a
    // promoted book references the routine.
    GWISimpleQueryBuilderCoreEnhancement.subselect(linkTable, (new PropertyReference(TypeSystem.getByFullName("entity.RateBookCalcRoutine", "_default_"), "RateBook")), InOperation.CompareIn, rateBooksForThisRoutine, (new PropertyReference(TypeSystem.getByFullName("entity.RateBook", "_default_"), "ID")));
    IQueryBeanResult<RateBookCalcRoutine> result;
    result = linkTable.select();
    return !(result == null ? false : result.isEmpty());
  }

  public static String[] performPreDisplayValidation(CalcRoutineDefinition routineDefinition)
  {
    // One query loads all operands of all steps, grouped by step and ordered within each step.
    ImmutableListMultimap<CalcStepDefinition, CalcStepDefinitionOperand> stepsToOperands = mapStepsToOrderedOperands(routineDefinition);
    PCValidationContext ctx = new PCValidationContext(ValidationLevel.TC_DEFAULT);
    ImmutableCollection<CalcStepDefinitionOperand> immutableCollection;
    immutableCollection = stepsToOperands.values();
    // Preloads return factor columns and argument sources for all operands in batches, ahead of
    // the per-step validation.
    loadOperandSubarrays(routineDefinition, immutableCollection);
    // Collects the distinct rate tables behind operands that reference a rate table argument
    // source set, dropping operands whose table lookup is null.
    Stream<RateTableDefinition> tableDefinitionStream = immutableCollection.stream().filter(new OperandPredicateProxy(new OperandPredicateProxyTarget(routineDefinition))).map(new OperandToTableProxy(new RateTableOfOperandFunction(routineDefinition))).filter(new RateTablePredicateProxy(new NonNullTableFunction(routineDefinition)));
    Set<RateTableDefinition> tables = tableDefinitionStream.collect(Collectors.toSet());
    // Batch-loads argument source sets and sources of those tables before the validations below
    // read them.
    RateTableDefinitionEnhancement.loadArgumentSourceSetsAndSources(tables);
    CalcStepDefinition steps[];
    steps = routineDefinition == null ? null : routineDefinition.getSteps();
    int i = -1;
    for(int last = -1 + ((steps) == (null) ? 0 : steps.length); i != last; )
    {
      i++;
      CalcStepDefinition calcStepDefinition = steps[i];
      // A step without operands is not a key in the multimap and gets an empty list, so the match
      // below is false for it.
      ImmutableList<CalcStepDefinitionOperand> stepOperands = stepsToOperands.get(calcStepDefinition);
      Stream<CalcStepDefinitionOperand> operandStream = stepOperands.stream();
      // Only steps with at least one rate table operand get the table existence and column checks.
      if(operandStream.anyMatch(new OperandPredicateProxy(new RateTableOperandFunction(routineDefinition))))
      {
        ParseUtil.performRateTableExistsValidation(stepOperands, ctx);
        ParseUtil.performRateTableColumnValidation(stepOperands, ctx);
      }
    }

    // Runs after validation and registers each step's operand ids in the global entity cache.
    cacheStepOperands(routineDefinition, stepsToOperands);
    // No result gives null, a result without errors gives an empty array, otherwise the error
    // messages.
    return ctx.getResult() == null ? null : (ctx.getResult().isEmpty()) ? new String[0] : ctx.getResult().getErrorMessages();
  }

  static ImmutableListMultimap<CalcStepDefinition, CalcStepDefinitionOperand> mapStepsToOrderedOperands(CalcRoutineDefinition routineDefinition)
  {
    Query<CalcStepDefinitionOperand> orderedStepRelatedOperands;
    orderedStepRelatedOperands = makeStepsOperandQuery(routineDefinition);
    IQueryResult queryResults;
    // Sorting by step ID, then OperandOrder, groups operands by step; the multimap keeps insertion
    // order per key, so each step's list follows operand order.
    queryResults = orderedStepRelatedOperands.select().thenBy(QuerySelectColumns.path("CalcStepDefinitionOperand.CalcStep.ID")).thenBy((IColumnPropertyInfo) CalcStepDefinitionOperand.OPERANDORDER_PROP.get());
    ImmutableListMultimap.Builder<CalcStepDefinition, CalcStepDefinitionOperand> stepsToOperandsBuilder;
    stepsToOperandsBuilder = ImmutableListMultimap.builder();
    for (Object result : queryResults) {
      CalcStepDefinitionOperand operand = (CalcStepDefinitionOperand) result;
      // Each operand is added under its owning step.
      stepsToOperandsBuilder.put(operand == null ? null : operand.getCalcStep(), operand);
    }
    return stepsToOperandsBuilder.build();
  }

  static Query<CalcStepDefinitionOperand> makeStepsOperandQuery(CalcRoutineDefinition routineDefinition)
  {
    Query<CalcStepDefinitionOperand> calcStepOperands;
    calcStepOperands = GWQueryCoreEnhancement.make(new LazyTypeResolver(() -> TypeSystem.getByFullName("entity.CalcStepDefinitionOperand", "_default_")), TypeSystem.getByFullName("entity.CalcStepDefinitionOperand", "_default_"));
    // Joins operand to its step and keeps operands whose step belongs to the given routine.
    GWISimpleQueryBuilderCoreEnhancement.compare(GWIQueryBuilderCoreEnhancement.join(calcStepOperands, (new PropertyReference(TypeSystem.getByFullName("entity.CalcStepDefinitionOperand", "_default_"), "CalcStep"))), (new PropertyReference(TypeSystem.getByFullName("entity.CalcStepDefinition", "_default_"), "CalcRoutineDefinition")), Relop.Equals, routineDefinition);
    return calcStepOperands;
  }

  public static void loadOperandSubarrays(CalcRoutineDefinition routineDefinition, ImmutableCollection<CalcStepDefinitionOperand> operands)
  {
    // iterateOverAllElements runs the loader over every given operand for each of the two array
    // properties.
    new ArrayLoader((IArrayPropertyInfo) CalcStepDefinitionOperand.RETURNFACTORCOLUMNS_PROP.get(), operands).iterateOverAllElements();
    new ArrayLoader((IArrayPropertyInfo) CalcStepDefinitionOperand.ARGUMENTSOURCES_PROP.get(), operands).iterateOverAllElements();
  }

  static void cacheStepOperands(CalcRoutineDefinition routineDefinition, ImmutableListMultimap<CalcStepDefinition, CalcStepDefinitionOperand> stepsToOperands)
  {
    EntitySource source;
    GlobalCache cache = PLDependenciesGateway.getGlobalCache();
    source = cache == null ? null : cache.getEntitySource();
    // keys() repeats a step once per operand, so collecting to a set leaves one ID per step; a
    // missing global cache would make source null and fail here.
    source.loadArrayIds(stepsToOperands.keys().stream().map(new StepKeyProxy(new StepKeyFunction(routineDefinition))).collect(Collectors.toSet()), (IArrayPropertyInfo) CalcStepDefinition.OPERANDS_PROP.get());
  }

  /**
  * Returns the name in the default language.
   */
  public static String getLocalizedName(CalcRoutineDefinition routineDef)
  {
    Object temp;
    // Builds the property name from the default language code, e.g. code "en" reads Name_en; a
    // null routine gives null.
    temp = routineDef == null ? null : ReflectUtil.getProperty(routineDef, "Name_" + (LocaleUtil.getDefaultLanguageType() == null ? null : LocaleUtil.getDefaultLanguageType().getCode()));
    // A non-string value is coerced to text; a null value stays null.
    return !(temp instanceof String) && temp != null ? CommonServices.getCoercionManager().makeStringFrom(temp) : (String) temp;
  }

  public static void loadSteps(CalcRoutineDefinition routineDefinition)
  {
    ArrayLoader arrayLoader;
    // Preloads the Steps array of this single routine in one call.
    arrayLoader = new ArrayLoader((IArrayPropertyInfo) CalcRoutineDefinition.STEPS_PROP.get(), Collections.singletonList(routineDefinition));
    arrayLoader.iterateOverAllElements();
  }

  /**
   * Adapts the caller's step condition into a Function1 for CoreArrayEnhancement.where.
   */
  public static class FilteredStepFilter extends Function1
  {
    private final IFunction1[] cond;

    static {
      Bootstrap.init();
    }

    public FilteredStepFilter(CalcRoutineDefinition routine, IFunction1[] conditions)
    {
      super();
      cond = conditions;
    }

    public final Object invoke(Object o0)
    {
       CalcStepDefinition c = (CalcStepDefinition) o0;
        // Applies only the first condition in the array, which FilteredOrderedSteps fills with the
        // caller's single condition; the result must be a non-null Boolean.
        return ((Boolean)cond[0].invoke(c)).booleanValue();
    }
  }

  public static class FieldNameMapper extends Function1
  {
    static {
      Bootstrap.init();
    }

    public final Object invoke(Object o0)
    {
       IEntityPropertyInfo field = (IEntityPropertyInfo) o0;
        // Maps a property info to its name, or null for a null entry.
        return field == null ? null : field.getName();
    }
  }

  public static class BranchingFieldValueMapper extends Function1
  {
    private final CalcRoutineDefinition routine;

    static {
      Bootstrap.init();
    }

    public BranchingFieldValueMapper(CalcRoutineDefinition routine) {
      this.routine = routine;
    }

    public final Object invoke(Object o0)
    {
       String s = (String) o0;
        // Reads the named field of the routine captured at construction.
        return routine.getFieldValue(s);
    }
  }

  public static class NotDraftBookPredicate extends Function1
  {
    static {
      Bootstrap.init();
    }

    public NotDraftBookPredicate(CalcRoutineDefinition routine) {

    }

    public final Object invoke(Object o0)
    {
       RateBook rateBook = (RateBook) o0;
        if(rateBook == null)
        {
          // A null rate book fails fast instead of counting as a match.
          throw new NullPointerException();
        }
        // True for any status that RateBookCoreEnhancement does not treat as draft.
        return !RateBookCoreEnhancement.isDraft(rateBook);
    }
  }

  public static class OtherRoutinePredicate extends Function1
  {
    private final CalcRoutineDefinition routine;

    static {
      Bootstrap.init();
    }

    public OtherRoutinePredicate(CalcRoutineDefinition routine) {
      this.routine = routine;
    }

    public final Object invoke(Object o0)
    {
       CalcRoutineDefinition calcRoutine = (CalcRoutineDefinition) o0;
        CalcRoutineDefinition existingEntry = calcRoutine;
        Key existingKey = existingEntry == null ? null : existingEntry.getID();
        boolean flag;
        Object otherKey = existingKey;
        Object thisKey = routine == null ? null : routine.getID();
        // True when the IDs differ: same reference or equal keys give false, as do two null keys;
        // exactly one null key gives true.
        flag = (otherKey != thisKey) && ((otherKey == null) || (thisKey == null) || !otherKey.equals(thisKey));
        return flag;
    }
  }

  public static class OperandPredicateProxyTarget extends Function1
  {
    static {
      Bootstrap.init();
    }

    public OperandPredicateProxyTarget(CalcRoutineDefinition routineDefinition) {

    }

    public final Object invoke(Object o0)
    {
       boolean flag;
       CalcStepDefinitionOperand operand = (CalcStepDefinitionOperand) o0;
        // Selects operands that reference a rate table argument source set; null operands are
        // excluded.
        flag = operand == null? false : CalcStepDefinitionOperandEnhancement.isHasRateTableArgumentSourceSetReference(operand);
        return flag;
    }
  }

  public static class RateTableOfOperandFunction extends Function1
  {
    static {
      Bootstrap.init();
    }

    public RateTableOfOperandFunction(CalcRoutineDefinition routineDefinition) {

    }

    public final Object invoke(Object o0)
    {
       RateTableDefinition rateTableDefinition;
       CalcStepDefinitionOperand operand = (CalcStepDefinitionOperand) o0;
        // Resolves the rate table behind an operand; null when the operand is null or has none.
        rateTableDefinition = operand == null ? null : CalcStepDefinitionOperandEnhancement.getRateTableDefinition(operand);
        return rateTableDefinition;
    }
  }

  public static class NonNullTableFunction extends Function1
  {
    static {
      Bootstrap.init();
    }

    public NonNullTableFunction(CalcRoutineDefinition routineDefinition) {

    }

    public final Object invoke(Object o0)
    {
       RateTableDefinition tableDefinition = (RateTableDefinition) o0;
        // Used as a stream filter to drop operands whose table could not be resolved.
        return tableDefinition != null;
    }
  }

  public static class RateTableOperandFunction extends Function1
  {
    static {
      Bootstrap.init();
    }

    public RateTableOperandFunction(CalcRoutineDefinition routineDefinition) {

    }

    public final Object invoke(Object o0)
    {
       CalcStepDefinitionOperand op = (CalcStepDefinitionOperand) o0;
        CalcStepDefinitionOperand operand = op;
        CalcStepOperandType operandType = operand == null ? null : operand.getOperandType();
        Object actual = operandType;
        Object expected = CalcStepOperandType.TC_RATETABLE;
        // True only for operands of type rate table; a null operand or type gives false.
        return (actual == expected) || ((actual != null) && (expected != null) && actual.equals(expected));
    }
  }

  public static class StepKeyFunction extends Function1
  {
    static {
      Bootstrap.init();
    }

    public StepKeyFunction(CalcRoutineDefinition routineDefinition) {

    }

    public final Object invoke(Object o0)
    {
       Key key;
       CalcStepDefinition step = (CalcStepDefinition) o0;
        // Yields the step's key for the operand id caching in cacheStepOperands.
        key = step == null ? null : step.getID();
        return key;
    }
  }

  /**
   * Wraps a Gosu block so it can be passed to Stream.filter as a rate table predicate.
   */
  public static class RateTablePredicateProxy implements Predicate<entity.RateTableDefinition>, gw.lang.reflect.gs.IGosuClassObject
  {
    final IBlock _block;
    static final String TYPE_NAME = "java.util.function.Predicate<entity.RateTableDefinition>";

    static {
      Bootstrap.init();
    }

    public RateTablePredicateProxy(IBlock brock) {
      _block = brock;
    }

    @Override
    public String toString() {
      return _block.toString();
    }

    public boolean test(entity.RateTableDefinition arg0) {
      Object result = _block.invokeWithArgs(new Object[] {arg0});
      // A non-Boolean result is converted from a boxed value or string to boolean.
      return result instanceof Boolean ? (Boolean) result : ((Boolean)TypeAsTransformer.convertToPrimitiveFromBoxOrString_boolean(result));
    }

    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  /**
   * Wraps a Gosu block so it can be passed to Stream.map, turning an operand into a rate table.
   */
  public static class OperandToTableProxy implements Function<entity.CalcStepDefinitionOperand,entity.RateTableDefinition>, gw.lang.reflect.gs.IGosuClassObject
  {
    final IBlock _block;
    static final String TYPE_NAME = "java.util.function.Function<entity.CalcStepDefinitionOperand, entity.RateTableDefinition>";

    static {
      Bootstrap.init();
    }

    public OperandToTableProxy(IBlock brock) {
      _block = brock;
    }

    @Override
    public String toString() {
      return _block.toString();
    }

    public entity.RateTableDefinition apply(entity.CalcStepDefinitionOperand arg0) {
      Object result = _block.invokeWithArgs(new Object[] {arg0});
      // Any non-null result that is not a RateTableDefinition is coerced at runtime to that type;
      // null passes through.
      return !(result instanceof entity.RateTableDefinition) && result != null ? (entity.RateTableDefinition)TypeAsTransformer.coerceValue(result, TypeSystem.getByFullName("entity.RateTableDefinition", "_default_"), RuntimeCoercer.instance()) : (entity.RateTableDefinition) result;
    }

    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  /**
   * Wraps a Gosu block so Stream.map can turn a step into its persistence key.
   */
  public static class StepKeyProxy implements Function<entity.CalcStepDefinition,gw.pl.persistence.core.Key>, gw.lang.reflect.gs.IGosuClassObject
  {
    final IBlock _block;
    static final String TYPE_NAME = "java.util.function.Function<entity.CalcStepDefinition, gw.pl.persistence.core.Key>";

    static {
      Bootstrap.init();
    }

    public StepKeyProxy(IBlock brock) {
      _block = brock;
    }

    @Override
    public String toString() {
      return _block.toString();
    }

    public gw.pl.persistence.core.Key apply(entity.CalcStepDefinition arg0) {
      Object result = _block.invokeWithArgs(new Object[] {arg0});
      // A non-null result that is not already a Key is coerced to Key; null passes through.
      return !(result instanceof gw.pl.persistence.core.Key) && result != null ? (gw.pl.persistence.core.Key)TypeAsTransformer.coerceValue(result, TypeSystem.getByFullName("gw.pl.persistence.core.Key", "_default_"), RuntimeCoercer.instance()) : (gw.pl.persistence.core.Key) result;
    }

    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  /**
   * Wraps a Gosu block so it can act as an operand predicate for Stream.filter and anyMatch.
   */
  public static class OperandPredicateProxy implements Predicate<entity.CalcStepDefinitionOperand>, gw.lang.reflect.gs.IGosuClassObject
  {
    final IBlock _block;
    static final String TYPE_NAME = "java.util.function.Predicate<entity.CalcStepDefinitionOperand>";

    static {
      Bootstrap.init();
    }

    public OperandPredicateProxy(IBlock brock) {
      _block = brock;
    }

    @Override
    public String toString() {
      return _block.toString();
    }

    public boolean test(entity.CalcStepDefinitionOperand arg0) {
      Object result = _block.invokeWithArgs(new Object[] {arg0});
      // Same boolean conversion as in RateTablePredicateProxy, applied to operand tests.
      return result instanceof Boolean ? (Boolean) result : ((Boolean)TypeAsTransformer.convertToPrimitiveFromBoxOrString_boolean(result));
    }

    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }
}

/*
 * Extends RateQuery so that each factor lookup, single or multi, is also reported through the
 * abstract logQuery hook that subclasses implement. getFactor and getFactors first delegate to the
 * base lookup. They then work out a readable label from the rate table definition's factor columns
 * and a query type from WorksheetRateQuery. Value, label, type and the factor source's worksheet
 * log text go to logQuery, and the looked-up value is returned as is. Labels come from matching a
 * factor code against each column's name with the ColumnNameMatch predicates, while the operator
 * and parenthesis counts are only stored here for subclasses.
 */
package gw.rating;

import entity.RateBook;
import entity.RateTableColumn;
import entity.RateTableDefinition;

import gw.api.rating.FactorSourceWorksheetLogger;
import gw.api.rating.MultiFactorVariable;
import gw.api.rating.RateQueryResult;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.function.Function1;
import gw.lang.reflect.ClassLazyTypeResolver;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.flow.RateQuery;
import gw.rating.worksheet.domain.WorksheetRateQuery;

import java.util.List;

import manifold.internal.runtime.Bootstrap;

public abstract class RateRoutineExecutionLoggedRateQuery<R> extends RateQuery<R> implements IGosuClassObject
{
  protected RateRoutineExecutionLogger _logger;
  protected String _op;
  /**
   * Both counts are 0 when a constructor without them is used.
   */
  protected int _leftParens;
  protected int _rightParens;

  static {
    Bootstrap.init();
  }
  
  /**
   * Constructors without a type resolver pass the Object resolver, and those without parenthesis
   * counts pass 0 and 0; all of them chain to the full constructor.
   */
  public RateRoutineExecutionLoggedRateQuery(RateRoutineExecutionLogger logger, String op, RateBook rbook, String table)
  {
    this(ClassLazyTypeResolver.Object, logger, op, 0, 0, rbook, table);
  }

  private static IType resolveType(LazyTypeResolver typeResolver) {
    return typeResolver.get();
  }

  public RateRoutineExecutionLoggedRateQuery(LazyTypeResolver rTypeResolver, RateRoutineExecutionLogger logger, String op, RateBook rbook, String table)
  {
    this(rTypeResolver, logger, op, 0, 0, rbook, table);
  }

  public RateRoutineExecutionLoggedRateQuery(RateRoutineExecutionLogger logger, String op, int leftParens, int rightParens, RateBook rbook, String table)
  {
    this(ClassLazyTypeResolver.Object, logger, op, leftParens, rightParens, rbook, table);
  }
  
  public RateRoutineExecutionLoggedRateQuery(LazyTypeResolver rTypeResolver, RateRoutineExecutionLogger logger, String op, int leftParens, int rightParens, RateBook rbook, String table)
  {
    // The base class gets a resolver wrapping a lambda that calls rTypeResolver.get() only when
    // invoked; the original resolver is also kept for getIntrinsicType.
    super(new LazyTypeResolver(() -> resolveType(rTypeResolver)), rbook, table);
    this.rTypeResolver = rTypeResolver;
    _logger = logger;
    _op = op;
    _leftParens = leftParens;
    _rightParens = rightParens;
  }
  
  private IType defaultColumnType() {
    return TypeSystem.getByFullName("entity.RateTableColumn", "_default_");
  }

  @Override
  public Object getFactor(String factorCode)
  {
    String factorLabel;
    Object factorValue = null;
    // A null result leaves factorValue null, but the lookup is still logged below.
    RateQueryResult result = super.select(factorCode) ;
    if (result != null) {
      factorValue = result.getFactor() ;
    }
    // With no factor code the label comes from the table's single factor column; with a code, it
    // comes from the column whose name equals that code.
    if (factorCode == null)
    {
      RateTableDefinition tableDef = getTableDef();
      RateTableColumn column = (RateTableColumn) CoreArrayEnhancement.single(tableDef == null ? null : tableDef.getFactors());
      factorLabel = column == null ? null : column.getColumnLabel();
    }
    else
    {
      RateTableDefinition tableDef = getTableDef();
      RateTableColumn[] columns = (RateTableColumn[]) CoreArrayEnhancement.where(tableDef == null ? null : tableDef.getFactors(),
          new LazyTypeResolver(this::defaultColumnType), new ColumnNameMatch(new String[] {factorCode}));
      RateTableColumn column = (RateTableColumn) CoreArrayEnhancement.single(columns);
      factorLabel = column == null ? null : column.getColumnLabel();
    }
    RateTableDefinition tableDef = getTableDef();
    RateTableColumn[] factors = tableDef == null ? null : tableDef.getFactors();
    // More than one factor column means a multi-factor query: 3 factors give a count of 3 > 1,
    // while 1 factor, or a null factor array counted as 0, gives the single-factor type.
    String queryType = (factors == null ? 0 : CoreArrayEnhancement.getCount(factors)) > 1 ? WorksheetRateQuery.getMultiFactorType() : WorksheetRateQuery.getSingleFactorType();
    FactorSourceWorksheetLogger factorSource = result == null ? null : result.getFactorSource();
    logQuery(factorValue, factorLabel, queryType, factorSource == null ? null : factorSource.getWorksheetLog());
    return factorValue;
  }
  
  @Override
  public MultiFactorVariable getFactors(List<String> factorCodes)
  {
    MultiFactorVariable factorValue = super.getFactors(factorCodes);
    // Each code is mapped to its column label and the labels are joined with ", ", so codes A and
    // B whose columns are labelled X and Y give "X, Y".
    String factorLabel = CoreIterableEnhancement.join(CoreIterableEnhancement.map(factorCodes, new LabelMapper()), ", ");
    String queryType = WorksheetRateQuery.getMultiFactorVarType();
    FactorSourceWorksheetLogger factorSource = factorValue == null ? null : factorValue.getFactorSource();
    logQuery(factorValue, factorLabel, queryType, factorSource == null ? null : factorSource.getWorksheetLog());
    return factorValue;
  }
  
  /**
   * factorSource receives the factor source's worksheet log text, or null when there is no result
   * or no factor source.
   */
  public abstract <T> void logQuery(T value, String name, String queryType, String factorSource);

  @Override
  public IType getIntrinsicType() {
    // The runtime type is parameterized with the resolved R, so it reports the generic type with
    // its argument rather than the raw class.
    return GosuRuntimeMethods.getType(this).getParameterizedType(rTypeResolver.get());
  }

  LazyTypeResolver rTypeResolver;

  // Maps a factor code to the label of its factor column
  public class LabelMapper extends Function1 {
    private IType defaultColumnType() {
      return TypeSystem.getByFullName("entity.RateTableColumn", "_default_");
    }

    @Override
    public final Object invoke(Object factorCode) {
      // Same lookup as the code branch of getFactor, applied to one code from the list given to
      // getFactors.
      RateTableDefinition tableDef = getTableDef();
      RateTableColumn[] columns = (RateTableColumn[]) CoreArrayEnhancement.where(tableDef == null ? null : tableDef.getFactors(),
          new LazyTypeResolver(this::defaultColumnType), new ColumnNameMatch(new String[] {(String) factorCode}));
      RateTableColumn column = (RateTableColumn) CoreArrayEnhancement.single(columns);
      return column == null ? null : column.getColumnLabel();
    }

    /**
     * Inside LabelMapper this class shadows the outer ColumnNameMatch, so invoke above uses it;
     * both match the same way.
     */
    public class ColumnNameMatch extends Function1 {
      private final String[] code;

      public ColumnNameMatch(String[] code) {
        super();
        this.code = code;
      }

      @Override
      public final Object invoke(Object r) {
        RateTableColumn column = (RateTableColumn) r;
        String columnName = column == null ? null : column.getColumnName();
        // A null column or column name matches only a null code; otherwise the names must be
        // equal, case included.
        return columnName == null ? code[0] == null : columnName.equals(code[0]);
      }
    }
  }

  public class ColumnNameMatch extends Function1 {
    private final String[] columnName;

    public ColumnNameMatch(String[] columnName) {
      super();
      this.columnName = columnName;
    }

    @Override
    public final Object invoke(Object r) {
      RateTableColumn column = (RateTableColumn) r;
      String name = column == null ? null : column.getColumnName();
      // Same rule as the nested matcher: null name matches only a null code, otherwise
      // String.equals decides.
      return name == null ? columnName[0] == null : name.equals(columnName[0]);
    }
  }
}

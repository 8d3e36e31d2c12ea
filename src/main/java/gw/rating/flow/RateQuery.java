package gw.rating.flow;

import entity.RateBook;
import entity.RateTable;
import entity.RateTableColumn;
import entity.RateTableDefinition;

import gw.api.rating.FactorSourceWorksheetLogger;
import gw.api.rating.MultiFactorVariable;
import gw.api.rating.RateQueryResult;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.ClassLazyTypeResolver;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.rtm.query.StatelessMemoryQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A lookup in the rate table with the given code in a rate book: the parameters, one per match op
 * of the table in match-op order, then the factors of the row that answers.
 */
public class RateQuery<R> implements IGosuClassObject {
  private final LazyTypeResolver _rType;
  private final RateBook _rateBook;
  private final String _tableCode;
  private final Map<Integer, Object> _params = new TreeMap<>();

  public RateQuery(LazyTypeResolver rType, RateBook rateBook, String tableCode) {
    _rType = rType;
    _rateBook = rateBook;
    _tableCode = tableCode;
  }

  public RateQuery(RateBook rateBook, String tableCode) {
    this(ClassLazyTypeResolver.Object, rateBook, tableCode);
  }

  /** Sets the parameter of the match op at the index. */
  public RateQuery<R> withParam(int index, Object value) {
    _params.put(index, value);
    return this;
  }

  /** The parameters in match-op order. */
  public Comparable[] getOrderedParamsList() {
    return _params.values().stream().map(v -> (Comparable) v).toArray(Comparable[]::new);
  }

  public String getTableCode() {
    return _tableCode;
  }

  /** The table of the code in the first book of the book's hierarchy that holds it, or null. */
  public RateTable getRateTable() {
    for (RateBook book : _rateBook == null ? List.<RateBook>of() : _rateBook.getRateBookHierarchy()) {
      for (RateTable table : book.getRateTables()) {
        if (table.getDefinition() != null && _tableCode.equals(table.getDefinition().getTableCode())) {
          return table;
        }
      }
    }
    return null;
  }

  public RateTableDefinition getTableDef() {
    RateTable table = getRateTable();
    return table == null ? null : table.getDefinition();
  }

  public String getTableName() {
    RateTableDefinition def = getTableDef();
    return def == null ? null : def.getTableName();
  }

  /**
   * The row's factors; the factor of the code (the table's only factor when the code is null).
   * No row, or no table of the code in the book's hierarchy, gives an empty result.
   */
  public RateQueryResult<R> select(String factorCode) {
    RateTable table = getRateTable();
    if (table == null) {
      return new RateQueryResult<>(null, Collections.emptyMap());
    }
    String code = factorCode != null ? factorCode : table.getDefinition().getFactors()[0].getColumnName();
    List<String> codes = new ArrayList<>();
    Arrays.stream(table.getDefinition().getFactors()).map(RateTableColumn::getColumnName).forEach(codes::add);
    Map<String, Object> factors = new StatelessMemoryQuery(table).queryMultipleFactors(table, getOrderedParamsList(), codes);
    return new RateQueryResult<>((R) factors.get(code), factors, factorSource());
  }

  public Object getFactor(String factorCode) {
    return select(factorCode).getFactor();
  }

  /** The factors of the codes, of the row that answers. */
  public MultiFactorVariable getFactors(List<String> factorCodes) {
    RateTable table = getRateTable();
    Map<String, Object> factors = table == null ? Collections.emptyMap()
        : new StatelessMemoryQuery(table).queryMultipleFactors(table, getOrderedParamsList(), factorCodes);
    return new MultiFactorVariable(factors, factorSource());
  }

  private FactorSourceWorksheetLogger factorSource() {
    return new FactorSourceWorksheetLogger(_tableCode, Arrays.asList(getOrderedParamsList()));
  }

  /** The table and the parameters, e.g. "TERR(North, 150)". */
  @Override
  public String toString() {
    return factorSource().getWorksheetLog();
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this).getParameterizedType(_rType.get());
  }
}

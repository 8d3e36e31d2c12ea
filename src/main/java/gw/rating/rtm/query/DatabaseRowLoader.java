package gw.rating.rtm.query;

import entity.RateTable;
import entity.RateTableDefinition;

import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;
import gw.lang.reflect.TypeSystem;
import gw.pl.persistence.core.Bean;
import gw.rating.rtm.InvalidCustomRateTableException;
import gw.rating.rtm.RateTableEnhancement;
import gw.rating.rtm.domain.OrderedPersistenceAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Loads the rows of a rate table from the database as ordered rows: the row entity named by the
 * table's definition, restricted to the table that owns the factors.
 */
public class DatabaseRowLoader {
  /**
   * The table's rows in schema order of their values; none for a null table.
   */
  public List<OrderedPersistenceAdapter> loadRows(RateTable table) {
    List<OrderedPersistenceAdapter> rows = new ArrayList<OrderedPersistenceAdapter>();
    if (table == null) {
      return rows;
    }
    RateTableDefinition definition = table.getDefinition();
    IEntityType rowType = (IEntityType) TypeSystem.getByFullNameIfValid("entity." + definition.getEntityName());
    if (rowType == null) {
      throw new InvalidCustomRateTableException("Rate table entity " + definition.getEntityName() + " does not exist");
    }
    String[] columns = columnsInSchemaOrder(AbstractStatelessQuery.getSchema(definition));
    Query<Bean> query = Queries.createQuery(rowType);
    query.compare((IEntityPropertyInfo) rowType.getTypeInfo().getProperty("RateTable"), Relop.Equals,
        RateTableEnhancement.getTableOwningFactors(table));
    for (Bean bean : query.select()) {
      Comparable<Object>[] values = new Comparable[columns.length];
      for (int i = 0; i < columns.length; i++) {
        values[i] = columns[i] == null ? null : (Comparable<Object>) bean.getFieldValue(columns[i]);
      }
      rows.add(new OrderedRow(Arrays.asList(columns), values));
    }
    return rows;
  }

  private static String[] columnsInSchemaOrder(Map<String, Integer> schema) {
    String[] columns = new String[schema.size()];
    for (Map.Entry<String, Integer> column : schema.entrySet()) {
      columns[column.getValue()] = column.getKey();
    }
    return columns;
  }
}

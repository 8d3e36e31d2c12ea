// Stand-in for the platform's before-upgrade queries: a select, update, delete or insert-select
// over one table, its inner joins and its restrictions, written as SQL when it executes (so
// restrictions added later to a subselect still count). Subselects may refer to the tables of the
// queries around them.
package gw.api.database.upgrade.before;

import gw.api.database.InOperation;
import gw.api.database.Relop;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class BeforeUpgradeQuery implements IBeforeUpgradeSelectBuilder, IBeforeUpgradeUpdateBuilder, IBeforeUpgradeDeleteBuilder,
    IBeforeUpgradeInsertSelectBuilder {
  enum Kind { SELECT, UPDATE, DELETE, INSERT }

  /** A part of the SQL text and the parameters it binds. */
  interface Sql {
    void write(StringBuilder sql, List<Object> params);
  }

  private final BeforeUpgradeDatabase _db;
  private final Kind _kind;
  private final String _table;
  private final String _insertInto;
  private final String _alias;
  private final List<Sql> _where = new ArrayList<>();
  private final List<String[]> _joins = new ArrayList<>();
  private final Map<String, Object> _values = new LinkedHashMap<>();
  private final Restrictions _restrictions;
  private boolean _distinct;
  private boolean _logSQL;

  BeforeUpgradeQuery(BeforeUpgradeDatabase db, Kind kind, String table, String insertInto) {
    _db = db;
    _kind = kind;
    _table = table;
    _insertInto = insertInto;
    _alias = db.newAlias();
    _restrictions = new Restrictions(_alias, _where, false);
  }

  // ---- restrictions on the primary table

  @Override
  public IBeforeUpgradeRestriction compare(String column, Relop op, Object value) {
    return _restrictions.compare(column, op, value);
  }

  @Override
  public IBeforeUpgradeRestriction compare(IBeforeUpgradeColumn column, Relop op, Object value) {
    return _restrictions.compare(column, op, value);
  }

  @Override
  public IBeforeUpgradeRestriction compare(BeforeUpgradeColumnRef column, Relop op, Object value) {
    return _restrictions.compare(column, op, value);
  }

  @Override
  public IBeforeUpgradeRestriction startsWith(String column, String prefix) {
    return _restrictions.startsWith(column, prefix);
  }

  @Override
  public IBeforeUpgradeRestriction subselect(String column, InOperation op, IBeforeUpgradeQueryableTable query, String queryColumn) {
    return _restrictions.subselect(column, op, query, queryColumn);
  }

  @Override
  public IBeforeUpgradeRestriction subselect(IBeforeUpgradeColumn column, InOperation op, IBeforeUpgradeQueryableTable query, IBeforeUpgradeColumn queryColumn) {
    return _restrictions.subselect(column, op, query, queryColumn);
  }

  @Override
  public IBeforeUpgradeRestriction and(IBeforeUpgradeRestrictionBlock block) {
    return _restrictions.and(block);
  }

  @Override
  public IBeforeUpgradeRestriction or(IBeforeUpgradeRestrictionBlock block) {
    return _restrictions.or(block);
  }

  @Override
  public IBeforeUpgradeQueryableTable join(String column, IBeforeUpgradeTable table, String joinedColumn) {
    return join(_alias, column, table, joinedColumn);
  }

  @Override
  public IBeforeUpgradeQueryableTable join(String column, IBeforeUpgradeTable table) {
    return join(column, table, "ID");
  }

  private IBeforeUpgradeQueryableTable join(String fromAlias, String column, IBeforeUpgradeTable table, String joinedColumn) {
    String alias = _db.newAlias();
    _joins.add(new String[] {table.getName(), alias,
        fromAlias + "." + BeforeUpgradeDatabase.quote(column) + " = " + alias + "." + BeforeUpgradeDatabase.quote(joinedColumn)});
    return new Joined(alias);
  }

  @Override
  public BeforeUpgradeColumnRef getColumnRef(String column) {
    return new BeforeUpgradeColumnRef(_alias, column);
  }

  @Override
  public BeforeUpgradeColumnRef getColumnRef(IBeforeUpgradeColumn column) {
    return getColumnRef(column.getName());
  }

  // ---- update, delete and insert-select

  @Override
  public IBeforeUpgradeUpdateBuilder set(String column, Object value) {
    _values.put(column, value);
    return this;
  }

  @Override
  public IBeforeUpgradeUpdateBuilder set(IBeforeUpgradeColumn column, Object value) {
    return set(column.getName(), value);
  }

  @Override
  public IBeforeUpgradeUpdateBuilder set(String column, IBeforeUpgradeQueryableTable query, String queryColumn) {
    return set(column, (Sql) (sql, params) -> {
      sql.append("(");
      selectOf(query, queryColumn).write(sql, params);
      sql.append(")");
    });
  }

  @Override
  public void mapColumn(String column, Object value) {
    _values.put(column, value);
  }

  @Override
  public BeforeUpgradeQuery withLogSQL(boolean logSQL) {
    _logSQL = logSQL;
    return this;
  }

  @Override
  public BeforeUpgradeQuery withDistinct(boolean distinct) {
    _distinct = distinct;
    return this;
  }

  @Override
  public IBeforeUpgradeQueryableTable getSourceQueryableTable() {
    return this;
  }

  @Override
  public int execute() {
    StringBuilder sql = new StringBuilder();
    List<Object> params = new ArrayList<>();
    switch (_kind) {
      case INSERT:
        sql.append("INSERT INTO ").append(BeforeUpgradeDatabase.quote(_insertInto)).append(" (");
        List<String> columns = new ArrayList<>();
        for (String column : _values.keySet()) {
          columns.add(BeforeUpgradeDatabase.quote(column));
        }
        sql.append(String.join(", ", columns)).append(") ");
        writeSelect(sql, params, (s, p) -> {
          String separator = "";
          for (Object value : _values.values()) {
            s.append(separator);
            value(value, _alias, s, p);
            separator = ", ";
          }
        });
        break;
      case UPDATE:
        sql.append("UPDATE ").append(BeforeUpgradeDatabase.quote(_table)).append(" ").append(_alias).append(" SET ");
        String separator = "";
        for (Map.Entry<String, Object> value : _values.entrySet()) {
          sql.append(separator).append(BeforeUpgradeDatabase.quote(value.getKey())).append(" = ");
          boolean fromJoins = !_joins.isEmpty() && (value.getValue() instanceof BeforeUpgradeColumnRef || value.getValue() instanceof BeforeUpgradeDBFunction);
          if (fromJoins) {
            sql.append("(SELECT ");
            value(value.getValue(), _alias, sql, params);
            sql.append(" FROM ").append(joinedTables()).append(" WHERE ").append(joinConditions()).append(")");
          } else {
            value(value.getValue(), _alias, sql, params);
          }
          separator = ", ";
        }
        writeWhere(sql, params);
        break;
      case DELETE:
        sql.append("DELETE FROM ").append(BeforeUpgradeDatabase.quote(_table)).append(" ").append(_alias);
        writeWhere(sql, params);
        break;
      default:
        throw new UnsupportedOperationException("A select runs as a subselect");
    }
    return _db.execute(sql.toString(), params, _logSQL);
  }

  /** The restrictions of an update or delete; joined tables become a correlated EXISTS. */
  private void writeWhere(StringBuilder sql, List<Object> params) {
    sql.append(" WHERE ");
    if (_joins.isEmpty()) {
      _restrictions.write(sql, params);
    } else {
      sql.append("EXISTS (SELECT 1 FROM ").append(joinedTables()).append(" WHERE ").append(joinConditions()).append(" AND ");
      _restrictions.write(sql, params);
      sql.append(")");
    }
  }

  private String joinedTables() {
    List<String> tables = new ArrayList<>();
    for (String[] join : _joins) {
      tables.add(BeforeUpgradeDatabase.quote(join[0]) + " " + join[1]);
    }
    return String.join(", ", tables);
  }

  private String joinConditions() {
    List<String> conditions = new ArrayList<>();
    for (String[] join : _joins) {
      conditions.add(join[2]);
    }
    return String.join(" AND ", conditions);
  }

  void writeSelect(StringBuilder sql, List<Object> params, Sql expression) {
    sql.append("SELECT ").append(_distinct ? "DISTINCT " : "");
    expression.write(sql, params);
    sql.append(" FROM ").append(BeforeUpgradeDatabase.quote(_table)).append(" ").append(_alias);
    for (String[] join : _joins) {
      sql.append(" JOIN ").append(BeforeUpgradeDatabase.quote(join[0])).append(" ").append(join[1]).append(" ON ").append(join[2]);
    }
    sql.append(" WHERE ");
    _restrictions.write(sql, params);
  }

  /** The select of one column of a table (the primary or a joined one) of a query. */
  private static Sql selectOf(IBeforeUpgradeQueryableTable table, String column) {
    BeforeUpgradeQuery query = table instanceof Joined ? ((Joined) table).query() : (BeforeUpgradeQuery) table;
    String alias = table instanceof Joined ? ((Joined) table)._joinAlias : query._alias;
    return (sql, params) -> query.writeSelect(sql, params, (s, p) -> s.append(alias).append(".").append(BeforeUpgradeDatabase.quote(column)));
  }

  private static void value(Object value, String alias, StringBuilder sql, List<Object> params) {
    if (value instanceof BeforeUpgradeColumnRef) {
      sql.append(((BeforeUpgradeColumnRef) value).toSql());
    } else if (value instanceof BeforeUpgradeDBFunction) {
      sql.append(((BeforeUpgradeDBFunction) value).toSql());
    } else if (value instanceof IBeforeUpgradeColumn) {
      sql.append(alias).append(".").append(BeforeUpgradeDatabase.quote(((IBeforeUpgradeColumn) value).getName()));
    } else if (value instanceof Sql) {
      ((Sql) value).write(sql, params);
    } else {
      sql.append("?");
      params.add(value);
    }
  }

  private static String operator(Relop op) {
    switch (op) {
      case Equals: return " = ";
      case NotEquals: return " <> ";
      case LessThan: return " < ";
      case LessThanOrEquals: return " <= ";
      case GreaterThan: return " > ";
      default: return " >= ";
    }
  }

  /** A group of conditions on the rows of one table of the query, ANDed or ORed. */
  private static class Restrictions implements IBeforeUpgradeRestriction {
    private final String _alias;
    private final List<Sql> _conditions;
    private final boolean _or;

    Restrictions(String alias, List<Sql> conditions, boolean or) {
      _alias = alias;
      _conditions = conditions;
      _or = or;
    }

    private IBeforeUpgradeRestriction compare(String left, Relop op, Object value, boolean qualified) {
      String column = qualified ? left : _alias + "." + BeforeUpgradeDatabase.quote(left);
      _conditions.add((sql, params) -> {
        sql.append(column);
        if (value == null && (op == Relop.Equals || op == Relop.NotEquals)) {
          sql.append(op == Relop.Equals ? " IS NULL" : " IS NOT NULL");
        } else {
          sql.append(operator(op));
          value(value, _alias, sql, params);
        }
      });
      return this;
    }

    @Override
    public IBeforeUpgradeRestriction compare(String column, Relop op, Object value) {
      return compare(column, op, value, false);
    }

    @Override
    public IBeforeUpgradeRestriction compare(IBeforeUpgradeColumn column, Relop op, Object value) {
      return compare(column.getName(), op, value, false);
    }

    @Override
    public IBeforeUpgradeRestriction compare(BeforeUpgradeColumnRef column, Relop op, Object value) {
      return compare(column.toSql(), op, value, true);
    }

    @Override
    public IBeforeUpgradeRestriction startsWith(String column, String prefix) {
      _conditions.add((sql, params) -> {
        sql.append("LEFT(").append(_alias).append(".").append(BeforeUpgradeDatabase.quote(column)).append(", ")
            .append(prefix.length()).append(") = ?");
        params.add(prefix);
      });
      return this;
    }

    @Override
    public IBeforeUpgradeRestriction subselect(String column, InOperation op, IBeforeUpgradeQueryableTable query, String queryColumn) {
      Sql select = selectOf(query, queryColumn);
      _conditions.add((sql, params) -> {
        sql.append(_alias).append(".").append(BeforeUpgradeDatabase.quote(column))
            .append(op == InOperation.CompareIn ? " IN (" : " NOT IN (");
        select.write(sql, params);
        sql.append(")");
      });
      return this;
    }

    @Override
    public IBeforeUpgradeRestriction subselect(IBeforeUpgradeColumn column, InOperation op, IBeforeUpgradeQueryableTable query, IBeforeUpgradeColumn queryColumn) {
      return subselect(column.getName(), op, query, queryColumn.getName());
    }

    @Override
    public IBeforeUpgradeRestriction and(IBeforeUpgradeRestrictionBlock block) {
      return group(block, false);
    }

    @Override
    public IBeforeUpgradeRestriction or(IBeforeUpgradeRestrictionBlock block) {
      return group(block, true);
    }

    private IBeforeUpgradeRestriction group(IBeforeUpgradeRestrictionBlock block, boolean or) {
      Restrictions group = new Restrictions(_alias, new ArrayList<>(), or);
      block.execute(group);
      _conditions.add(group::write);
      return this;
    }

    void write(StringBuilder sql, List<Object> params) {
      if (_conditions.isEmpty()) {
        sql.append("1=1");
        return;
      }
      sql.append("(");
      String separator = "";
      for (Sql condition : _conditions) {
        sql.append(separator);
        condition.write(sql, params);
        separator = _or ? " OR " : " AND ";
      }
      sql.append(")");
    }
  }

  /** A joined table: its restrictions go on the query's rows. */
  private class Joined implements IBeforeUpgradeQueryableTable {
    private final String _joinAlias;
    private final Restrictions _joinRestrictions;

    Joined(String alias) {
      _joinAlias = alias;
      _joinRestrictions = new Restrictions(alias, _where, false);
    }

    BeforeUpgradeQuery query() {
      return BeforeUpgradeQuery.this;
    }

    @Override
    public IBeforeUpgradeRestriction compare(String column, Relop op, Object value) {
      return _joinRestrictions.compare(column, op, value);
    }

    @Override
    public IBeforeUpgradeRestriction compare(IBeforeUpgradeColumn column, Relop op, Object value) {
      return _joinRestrictions.compare(column, op, value);
    }

    @Override
    public IBeforeUpgradeRestriction compare(BeforeUpgradeColumnRef column, Relop op, Object value) {
      return _joinRestrictions.compare(column, op, value);
    }

    @Override
    public IBeforeUpgradeRestriction startsWith(String column, String prefix) {
      return _joinRestrictions.startsWith(column, prefix);
    }

    @Override
    public IBeforeUpgradeRestriction subselect(String column, InOperation op, IBeforeUpgradeQueryableTable query, String queryColumn) {
      return _joinRestrictions.subselect(column, op, query, queryColumn);
    }

    @Override
    public IBeforeUpgradeRestriction subselect(IBeforeUpgradeColumn column, InOperation op, IBeforeUpgradeQueryableTable query, IBeforeUpgradeColumn queryColumn) {
      return _joinRestrictions.subselect(column, op, query, queryColumn);
    }

    @Override
    public IBeforeUpgradeRestriction and(IBeforeUpgradeRestrictionBlock block) {
      return _joinRestrictions.and(block);
    }

    @Override
    public IBeforeUpgradeRestriction or(IBeforeUpgradeRestrictionBlock block) {
      return _joinRestrictions.or(block);
    }

    @Override
    public IBeforeUpgradeQueryableTable join(String column, IBeforeUpgradeTable table, String joinedColumn) {
      return BeforeUpgradeQuery.this.join(_joinAlias, column, table, joinedColumn);
    }

    @Override
    public IBeforeUpgradeQueryableTable join(String column, IBeforeUpgradeTable table) {
      return join(column, table, "ID");
    }

    @Override
    public BeforeUpgradeColumnRef getColumnRef(String column) {
      return new BeforeUpgradeColumnRef(_joinAlias, column);
    }

    @Override
    public BeforeUpgradeColumnRef getColumnRef(IBeforeUpgradeColumn column) {
      return getColumnRef(column.getName());
    }
  }
}

// Stand-in for the platform's before-upgrade table and its columns, over the upgrade's database.
package gw.api.database.upgrade.before;

import com.elnovio.pl.system.database.datamodel.AbstractColumn;
import com.elnovio.pl.system.database.schema.UpgraderContext;

import gw.datatype.IDataType;
import gw.util.Pair;

import java.util.ArrayList;
import java.util.List;

class BeforeUpgradeTableImpl implements IBeforeUpgradeTable {
  private final BeforeUpgradeDatabase _db;
  private final String _name;

  BeforeUpgradeTableImpl(BeforeUpgradeDatabase db, String name) {
    _db = db;
    _name = name;
  }

  @Override
  public String getName() {
    return _name;
  }

  @Override
  public boolean exists() {
    return !_db.query("SELECT 1 FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = ?", List.of(_name.toUpperCase())).isEmpty();
  }

  @Override
  public IBeforeUpgradeColumn getColumn(String name) {
    return new Column(name);
  }

  @Override
  public IBeforeUpgradeSelectBuilder query() {
    return new BeforeUpgradeQuery(_db, BeforeUpgradeQuery.Kind.SELECT, _name, null);
  }

  @Override
  public IBeforeUpgradeUpdateBuilder update() {
    return new BeforeUpgradeQuery(_db, BeforeUpgradeQuery.Kind.UPDATE, _name, null);
  }

  @Override
  public IBeforeUpgradeDeleteBuilder delete() {
    return new BeforeUpgradeQuery(_db, BeforeUpgradeQuery.Kind.DELETE, _name, null);
  }

  @Override
  public IBeforeUpgradeInsertSelectBuilder insertSelect(IBeforeUpgradeTable source) {
    return new BeforeUpgradeQuery(_db, BeforeUpgradeQuery.Kind.INSERT, source.getName(), _name);
  }

  @Override
  public IBeforeUpgradeTable createAsNewTempTable(Pair<String, IDataType>[] columns) {
    List<String> definitions = new ArrayList<>();
    for (Pair<String, IDataType> column : columns) {
      definitions.add(BeforeUpgradeDatabase.quote(column.getFirst()) + " " + column.getSecond().getSqlType());
    }
    _db.execute("CREATE TABLE " + BeforeUpgradeDatabase.quote(_name) + " (" + String.join(", ", definitions) + ")", List.of(), false);
    return this;
  }

  @Override
  public void drop() {
    _db.execute("DROP TABLE " + BeforeUpgradeDatabase.quote(_name), List.of(), false);
  }

  private class Column implements IBeforeUpgradeColumn {
    private final String _column;

    Column(String column) {
      _column = column;
    }

    @Override
    public String getName() {
      return _column;
    }

    private List<Object[]> info() {
      return _db.query("SELECT IS_NULLABLE FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME = ? AND COLUMN_NAME = ?",
          List.of(_name.toUpperCase(), _column.toUpperCase()));
    }

    @Override
    public boolean exists() {
      return !info().isEmpty();
    }

    @Override
    public boolean isNullableInDatabase() {
      return "YES".equals(info().get(0)[0]);
    }

    @Override
    public void create() {
      AbstractColumn column = UpgraderContext.getActiveContext().getDatamodelTable(_name).getDBColumn(_column);
      _db.execute("ALTER TABLE " + BeforeUpgradeDatabase.quote(_name) + " ADD COLUMN " + BeforeUpgradeDatabase.quote(_column)
          + " " + column.getSqlType(), List.of(), false);
    }

    @Override
    public void createNullableWithInitialValue(Object value) {
      create();
      _db.execute("UPDATE " + BeforeUpgradeDatabase.quote(_name) + " SET " + BeforeUpgradeDatabase.quote(_column) + " = ?", List.of(value), false);
    }

    @Override
    public void createNonNullableWithInitialValue(Object value) {
      createNullableWithInitialValue(value);
      _db.execute("ALTER TABLE " + BeforeUpgradeDatabase.quote(_name) + " ALTER COLUMN " + BeforeUpgradeDatabase.quote(_column)
          + " SET NOT NULL", List.of(), false);
    }
  }
}

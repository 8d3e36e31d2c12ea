// Stand-in for the platform's database as the before-upgrade triggers see it: a JDBC connection
// (an embedded H2 database here) on which their queries run as SQL. Identifiers are quoted in upper
// case, so they match tables and columns created without quotes.
package gw.api.database.upgrade.before;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BeforeUpgradeDatabase {
  private static final Logger LOG = LoggerFactory.getLogger("Server.Upgrader");
  private static volatile BeforeUpgradeDatabase _active;
  private final Connection _connection;
  private int _aliases;

  public BeforeUpgradeDatabase(Connection connection) {
    _connection = connection;
  }

  /** The database of the upgrade running now. */
  public static BeforeUpgradeDatabase getActive() {
    return _active;
  }

  public static void setActive(BeforeUpgradeDatabase database) {
    _active = database;
  }

  static String quote(String name) {
    return "\"" + name.toUpperCase() + "\"";
  }

  public IBeforeUpgradeTable getTable(String name) {
    return new BeforeUpgradeTableImpl(this, name);
  }

  Integer getTypeKeyID(String typeList, String code) {
    String table = typeList.toLowerCase().startsWith("pctl_") ? typeList : "pctl_" + typeList;
    List<Object[]> rows = query("SELECT ID FROM " + quote(table) + " WHERE TYPECODE = ?", List.of(code));
    if (rows.isEmpty()) {
      throw new IllegalArgumentException("No typekey " + code + " in " + table);
    }
    return ((Number) rows.get(0)[0]).intValue();
  }

  synchronized String newAlias() {
    return "t" + _aliases++;
  }

  int execute(String sql, List<Object> params, boolean logSQL) {
    if (logSQL) {
      LOG.info(sql);
    }
    try (PreparedStatement statement = _connection.prepareStatement(sql)) {
      for (int i = 0; i < params.size(); i++) {
        statement.setObject(i + 1, params.get(i));
      }
      return statement.executeUpdate();
    } catch (SQLException e) {
      throw new IllegalStateException("Upgrade SQL failed: " + sql, e);
    }
  }

  List<Object[]> query(String sql, List<Object> params) {
    try (PreparedStatement statement = _connection.prepareStatement(sql)) {
      for (int i = 0; i < params.size(); i++) {
        statement.setObject(i + 1, params.get(i));
      }
      try (ResultSet result = statement.executeQuery()) {
        List<Object[]> rows = new java.util.ArrayList<>();
        int columns = result.getMetaData().getColumnCount();
        while (result.next()) {
          Object[] row = new Object[columns];
          for (int i = 0; i < columns; i++) {
            row[i] = result.getObject(i + 1);
          }
          rows.add(row);
        }
        return rows;
      }
    } catch (SQLException e) {
      throw new IllegalStateException("Upgrade SQL failed: " + sql, e);
    }
  }
}

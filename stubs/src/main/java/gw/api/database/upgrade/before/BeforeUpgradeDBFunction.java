// Stand-in for the platform's database function in a before-upgrade query: SQL text whose parts
// are literal text, column references and numbers.
package gw.api.database.upgrade.before;

public final class BeforeUpgradeDBFunction {
  private final Object[] _parts;

  private BeforeUpgradeDBFunction(Object[] parts) {
    _parts = parts;
  }

  public static BeforeUpgradeDBFunction Literal(Object... parts) {
    return new BeforeUpgradeDBFunction(parts);
  }

  public String toSql() {
    StringBuilder sql = new StringBuilder();
    for (Object part : _parts) {
      if (part instanceof BeforeUpgradeColumnRef) {
        sql.append(((BeforeUpgradeColumnRef) part).toSql());
      } else if (part instanceof Number || part instanceof String) {
        sql.append(part);
      } else {
        throw new IllegalArgumentException("Not a literal part: " + part);
      }
    }
    return sql.toString();
  }
}

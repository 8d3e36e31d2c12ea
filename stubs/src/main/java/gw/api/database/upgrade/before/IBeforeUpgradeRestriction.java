// Stand-in for the platform's restrictions of a before-upgrade query: conditions on the rows of one
// table (a column named on its own is that table's). A value may be a constant, null, a column
// reference or a database function.
package gw.api.database.upgrade.before;

import gw.api.database.InOperation;
import gw.api.database.Relop;

public interface IBeforeUpgradeRestriction {
  IBeforeUpgradeRestriction compare(String column, Relop op, Object value);

  IBeforeUpgradeRestriction compare(IBeforeUpgradeColumn column, Relop op, Object value);

  IBeforeUpgradeRestriction compare(BeforeUpgradeColumnRef column, Relop op, Object value);

  IBeforeUpgradeRestriction startsWith(String column, String prefix);

  /** The column's value is (or is not) among the values of queryColumn in the rows of the query. */
  IBeforeUpgradeRestriction subselect(String column, InOperation op, IBeforeUpgradeQueryableTable query, String queryColumn);

  IBeforeUpgradeRestriction subselect(IBeforeUpgradeColumn column, InOperation op, IBeforeUpgradeQueryableTable query, IBeforeUpgradeColumn queryColumn);

  /** The block's restrictions, ANDed, as one restriction. */
  IBeforeUpgradeRestriction and(IBeforeUpgradeRestrictionBlock block);

  /** The block's restrictions, ORed, as one restriction. */
  IBeforeUpgradeRestriction or(IBeforeUpgradeRestrictionBlock block);
}

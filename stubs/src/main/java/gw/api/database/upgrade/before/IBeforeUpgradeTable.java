// Stand-in for the platform's table as it is before the upgrade.
package gw.api.database.upgrade.before;

import gw.datatype.IDataType;
import gw.util.Pair;

public interface IBeforeUpgradeTable {
  String getName();

  boolean exists();

  IBeforeUpgradeColumn getColumn(String name);

  IBeforeUpgradeSelectBuilder query();

  IBeforeUpgradeUpdateBuilder update();

  IBeforeUpgradeDeleteBuilder delete();

  IBeforeUpgradeInsertSelectBuilder insertSelect(IBeforeUpgradeTable source);

  /** Creates this table, with the columns given, for the rest of the upgrade. */
  IBeforeUpgradeTable createAsNewTempTable(Pair<String, IDataType>[] columns);

  void drop();
}

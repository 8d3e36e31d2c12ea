// Stand-in for the platform's column of a table as it is before the upgrade. A column is created
// with the type the upgraded data model gives it.
package gw.api.database.upgrade.before;

public interface IBeforeUpgradeColumn {
  String getName();

  boolean exists();

  boolean isNullableInDatabase();

  /** Creates the column, nullable, without values. */
  void create();

  void createNullableWithInitialValue(Object value);

  void createNonNullableWithInitialValue(Object value);
}

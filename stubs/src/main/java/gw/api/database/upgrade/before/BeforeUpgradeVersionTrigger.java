// Stand-in for the platform's before-upgrade trigger: a step run by the upgrader on the database as
// it is before the upgrade, through the before-upgrade tables.
package gw.api.database.upgrade.before;

public abstract class BeforeUpgradeVersionTrigger {
  private final int _minorVersion;

  protected BeforeUpgradeVersionTrigger(int minorVersionWhenTriggerIsApplicable) {
    _minorVersion = minorVersionWhenTriggerIsApplicable;
  }

  /** The minor version of the data model from which the trigger applies. */
  public int getMinorVersion() {
    return _minorVersion;
  }

  public abstract String getDescription();

  public abstract void execute();

  public abstract boolean hasVersionCheck();

  protected IBeforeUpgradeTable getTable(String name) {
    return BeforeUpgradeDatabase.getActive().getTable(name);
  }

  /** The ID of the typekey in its typelist table (pctl_ and the typelist's name). */
  protected Integer getTypeKeyID(String typeList, String code) {
    return BeforeUpgradeDatabase.getActive().getTypeKeyID(typeList, code);
  }
}

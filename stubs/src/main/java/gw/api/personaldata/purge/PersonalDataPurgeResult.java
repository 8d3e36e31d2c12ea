// Stand-in for the platform's result of a personal-data purge: its status, and whether a root that
// must be destroyed could not be purged.
package gw.api.personaldata.purge;

public class PersonalDataPurgeResult {
  private final PersonalDataPurgeStatus _status;
  private final boolean _mustDestroyNodesNotPurgeable;

  public PersonalDataPurgeResult(PersonalDataPurgeStatus status, boolean mustDestroyNodesNotPurgeable) {
    _status = status;
    _mustDestroyNodesNotPurgeable = mustDestroyNodesNotPurgeable;
  }

  public PersonalDataPurgeStatus getStatus() {
    return _status;
  }

  public boolean hasMustDestroyNodesThatAreNotPurgeable() {
    return _mustDestroyNodesNotPurgeable;
  }
}

// Stand-in for the platform's key of an effective-dated bean: its branch's ID and its fixed ID.
package gw.pl.persistence.core.effdate;

import gw.pl.persistence.core.Key;

import java.util.Objects;

public class EffDatedKey {
  private final Key _branchId;
  private final Key _fixedId;

  public EffDatedKey(Key branchId, Key fixedId) {
    _branchId = branchId;
    _fixedId = fixedId;
  }

  public Key getBranchId() {
    return _branchId;
  }

  public Key getFixedId() {
    return _fixedId;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof EffDatedKey && Objects.equals(_branchId, ((EffDatedKey) o)._branchId)
        && Objects.equals(_fixedId, ((EffDatedKey) o)._fixedId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(_branchId, _fixedId);
  }
}

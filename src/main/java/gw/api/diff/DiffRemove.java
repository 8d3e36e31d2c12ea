package gw.api.diff;

import entity.EffDated;

/**
 * A bean of the based-on branch that the branch no longer has.
 */
public class DiffRemove extends DiffItem {
  public DiffRemove(EffDated version) {
    super(version);
  }

  @Override
  protected int getKindOrder() {
    return 3;
  }
}

package gw.api.diff;

import entity.EffDated;

/**
 * A bean that the branch has and its based-on branch does not.
 */
public class DiffAdd extends DiffItem {
  public DiffAdd(EffDated version) {
    super(version);
  }

  @Override
  protected int getKindOrder() {
    return 0;
  }
}

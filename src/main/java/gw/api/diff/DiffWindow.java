package gw.api.diff;

import entity.EffDated;

/**
 * A bean whose effective or expiration date changed.
 */
public class DiffWindow extends DiffItem {
  public DiffWindow(EffDated version) {
    super(version);
  }

  @Override
  protected int getKindOrder() {
    return 2;
  }
}

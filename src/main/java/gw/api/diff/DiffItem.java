package gw.api.diff;

import com.elnovio.pl.domain.persistence.core.effdate.impl.EffDatedDiffItem;

import entity.EffDated;

import java.util.Comparator;

/**
 * One difference between a branch and the branch it is based on, on one effective-dated bean.
 * Items sort by the bean's type, then the bean, then the kind of difference (add, property,
 * window, remove), then the property.
 */
public abstract class DiffItem implements EffDatedDiffItem, Comparable<DiffItem> {
  private static final Comparator<DiffItem> ORDER = Comparator
      .comparing((DiffItem item) -> item.getEffDatedBean().getClass().getSimpleName())
      .thenComparing(item -> item.getEffDatedBean().getID())
      .thenComparingInt(DiffItem::getKindOrder)
      .thenComparing(DiffItem::getPropertyName);

  private final EffDated _version;

  protected DiffItem(EffDated version) {
    _version = version;
  }

  public boolean isEffDated() {
    return true;
  }

  public EffDated getEffDatedBean() {
    return _version;
  }

  protected abstract int getKindOrder();

  protected String getPropertyName() {
    return "";
  }

  @Override
  public int compareTo(DiffItem other) {
    return ORDER.compare(this, other);
  }
}

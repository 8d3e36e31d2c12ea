package gw.api.domain;

import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;

import java.util.Objects;

/**
 * A key of a bean made of its entity type and the values of its identity properties: two keys of
 * the same type with equal identity values are equal.
 */
public abstract class AbstractKey {
  private final IEntityType _type;

  protected AbstractKey(IEntityType type) {
    _type = type;
  }

  public IEntityType getType() {
    return _type;
  }

  protected abstract Iterable<? extends IEntityPropertyInfo> getIdentityProperties();

  protected abstract Object getValueOfIdentityProperty(IEntityPropertyInfo property);

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof AbstractKey) || !_type.equals(((AbstractKey) o)._type)) {
      return false;
    }
    AbstractKey other = (AbstractKey) o;
    for (IEntityPropertyInfo property : getIdentityProperties()) {
      if (!Objects.equals(getValueOfIdentityProperty(property), other.getValueOfIdentityProperty(property))) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    int hash = _type.hashCode();
    for (IEntityPropertyInfo property : getIdentityProperties()) {
      hash = 31 * hash + Objects.hashCode(getValueOfIdentityProperty(property));
    }
    return hash;
  }
}

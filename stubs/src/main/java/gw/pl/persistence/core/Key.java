// Stand-in for the platform's entity key: an ID from the store's one sequence, with its type.
package gw.pl.persistence.core;

import gw.entity.IEntityType;

public final class Key implements Comparable<Key> {
  private final IEntityType _type;
  private final long _value;

  public Key(IEntityType type, long value) {
    _type = type;
    _value = value;
  }

  public long getValue() {
    return _value;
  }

  public IEntityType getType() {
    return _type;
  }

  /** IDs come from the store's one sequence when first asked for, so none is temporary. */
  public boolean isTemporary() {
    return false;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Key && ((Key) o)._value == _value;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(_value);
  }

  @Override
  public int compareTo(Key o) {
    return Long.compare(_value, o._value);
  }

  @Override
  public String toString() {
    return String.valueOf(_value);
  }
}

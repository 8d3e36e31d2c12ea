// Stand-in for the platform's friend access: a class registers the access it grants when it is
// loaded, and access() loads that class first.
package com.elnovio.pl.system.internal;

public class FriendAccessor<T> {
  private final Class<?> _granter;
  private volatile T _access;

  public FriendAccessor(Class<?> granter) {
    _granter = granter;
  }

  public void grant(T access) {
    _access = access;
  }

  public T access() {
    try {
      Class.forName(_granter.getName(), true, _granter.getClassLoader());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
    if (_access == null) {
      throw new IllegalStateException(_granter.getName() + " granted no access");
    }
    return _access;
  }
}

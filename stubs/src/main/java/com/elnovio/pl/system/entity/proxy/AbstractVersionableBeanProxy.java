// Stand-in for the platform's base of an entity's behaviour class: the owning bean.
package com.elnovio.pl.system.entity.proxy;

import entity.KeyableBean;

public abstract class AbstractVersionableBeanProxy {
  private final KeyableBean _owner;

  protected AbstractVersionableBeanProxy(KeyableBean owner) {
    _owner = owner;
  }

  protected KeyableBean getOwner() {
    return _owner;
  }
}

// Stand-in for the platform's base of an editable, retireable entity's behaviour class.
package com.elnovio.pl.system.entity.proxy;

import entity.KeyableBean;

public abstract class AbstractEditableRetireableBeanProxy extends AbstractEditableBeanProxy {
  protected AbstractEditableRetireableBeanProxy(KeyableBean owner) {
    super(owner);
  }
}

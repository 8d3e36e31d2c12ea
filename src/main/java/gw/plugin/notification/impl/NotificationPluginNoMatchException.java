/*
 * A displayable exception that carries only a message. It implements IGosuClassObject so the Gosu
 * runtime can report its type.
 */
package gw.plugin.notification.impl;

import gw.api.util.DisplayableException;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class NotificationPluginNoMatchException extends DisplayableException implements IGosuClassObject {

  static {
    // Runs once when the class loads, before any instance is created or getIntrinsicType is
    // called.
    Bootstrap.init();
  }

  public NotificationPluginNoMatchException(String msg) {
      super(msg);
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}

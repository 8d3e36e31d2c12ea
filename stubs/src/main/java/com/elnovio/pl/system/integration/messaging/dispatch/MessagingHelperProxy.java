// Stand-in for the platform's messaging helper proxy. This stand-in is one server that owns every
// destination, so an operation runs its local call, and a call forwarded to a server runs here on
// the helper through the method named.
package com.elnovio.pl.system.integration.messaging.dispatch;

import gw.entity.IEntityType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class MessagingHelperProxy implements MessagingHelper {
  private final MessagingHelper _impl;

  protected MessagingHelperProxy(MessagingHelper impl) {
    _impl = impl;
  }

  protected abstract Class getImplementingClass();

  protected abstract Method getMethodFromName(String methodName, Class[] params) throws NoSuchMethodException;

  @Override
  public IEntityType getPrimaryObjectType(int destID) {
    return _impl.getPrimaryObjectType(destID);
  }

  protected <T> T execute(int destID, Operation<T> operation) {
    return operation.localCall();
  }

  protected Object forwardCallToServer(String serverID, String methodName, Class[] params, Object[] args) {
    try {
      return getMethodFromName(methodName, params).invoke(_impl, args);
    } catch (InvocationTargetException e) {
      throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
    } catch (NoSuchMethodException | IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  protected abstract static class Operation<T> {
    public abstract T localCall();

    public abstract T remoteCall(String serverID);
  }
}

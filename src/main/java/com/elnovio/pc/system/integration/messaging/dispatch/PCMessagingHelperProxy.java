/*
 * Wraps the helper so resyncAccount can run on this server or be forwarded to another cluster
 * server. Both versions are passed to the inherited execute with the destination ID. init
 * registers the proxy around a new PCMessagingHelperImpl.
 */
package com.elnovio.pc.system.integration.messaging.dispatch;

import com.elnovio.pl.system.cluster.AcceptsForwardedCalls;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.integration.messaging.dispatch.MessagingHelperProxy;

import java.lang.reflect.Method;

public class PCMessagingHelperProxy extends MessagingHelperProxy implements PCMessagingHelper {
  /**
   * Typed as the PC interface so resyncAccount, which the base helper lacks, can be called
   * directly.
   */
  protected PCMessagingHelper _impl = null;

  public static void init() {
    PLDependencies.setMessagingHelper(new PCMessagingHelperProxy(new PCMessagingHelperImpl()));
  }

  protected PCMessagingHelperProxy(PCMessagingHelper impl) {
    super(impl);
    _impl = impl;
  }

  protected Class getImplementingClass() {
    return PCMessagingHelper.class;
  }

  /**
   * Lookups go through the PC interface so forwarded resyncAccount calls can be resolved.
   */
  protected Method getMethodFromName(String methodName, Class[] params) throws NoSuchMethodException {
    return PCMessagingHelper.class.getMethod(methodName, params);
  }

  @AcceptsForwardedCalls
  public void resyncAccount(final int destID, final long accountId) {
    execute(destID, new Operation<Void>() {
      @Override
      public Void localCall() {
        _impl.resyncAccount(destID, accountId);
        return null;
      }

      @Override
      public Void remoteCall(String serverID) {
        // The parameter classes must be primitive int and long to match resyncAccount's signature
        // in that lookup, while the values travel boxed.
        forwardCallToServer(serverID, "resyncAccount", new Class[]{Integer.TYPE, Long.TYPE}, new Object[]{destID, accountId});
        return null;
      }
    });
  }
}

// Stand-in for the platform's transaction manager: runs a system-service transaction on the calling
// thread as the system services user, with a session bundle committed when the block ends normally.
package com.elnovio.pl.system.transaction;

import com.elnovio.pl.system.bundle.EntityBundleImpl;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.exception.TransactionException;
import com.elnovio.pl.system.service.context.ServiceToken;

public class TransactionManager {
  private final ThreadLocal<Session> _session = new ThreadLocal<>();

  /** The session of the transaction running on this thread. */
  public Session getSession() {
    return _session.get();
  }

  public void execute(SystemServiceTransaction transaction) throws TransactionException {
    Session outer = _session.get();
    ServiceToken callerToken = PLDependencies.getCommonDependencies().getServiceToken();
    ServiceToken token = PLDependencies.getServiceTokenManager().createAuthenticatedToken(
        PLDependencies.getSuperUserIdentifier().getSystemServicesUserId());
    Session session = new Session();
    _session.set(session);
    PLDependencies.getCommonDependencies().setServiceToken(token);
    try {
      transaction.getBlock().run();
      session.getBundle().commit();
    } catch (Exception e) {
      throw new TransactionException(e);
    } finally {
      PLDependencies.getCommonDependencies().setServiceToken(callerToken);
      PLDependencies.getServiceTokenManager().removeToken(token);
      _session.set(outer);
    }
  }

  /** A transaction's session: its bundle. */
  public static class Session {
    private final EntityBundleImpl _bundle = new EntityBundleImpl();

    public EntityBundleImpl getBundle() {
      return _bundle;
    }
  }
}

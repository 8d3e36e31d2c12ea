// Stand-in for the platform's server run levels, in the order a server goes up through them.
package gw.api.system.server;

public enum Runlevel {
  SHUTDOWN, NODAEMONS, DAEMONS, MULTIUSER;

  public boolean isLater(Runlevel other) {
    return compareTo(other) > 0;
  }
}

// Stand-in for the platform's cluster member: a server of the cluster, known by its server id.
package com.elnovio.pl.system.cluster;

import java.util.Objects;

public class ClusterMember {
  private final String _serverId;

  public ClusterMember(String serverId) {
    _serverId = serverId;
  }

  public String getServerId() {
    return _serverId;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ClusterMember && Objects.equals(_serverId, ((ClusterMember) o)._serverId);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(_serverId);
  }

  @Override
  public String toString() {
    return _serverId;
  }
}

// Stand-in for the platform's cluster message listener: receives the messages of the types it was
// registered for, with the member that sent them.
package com.elnovio.pl.system.cluster;

public interface ClusterMessageListener {
  void receive(Object message, ClusterMember sender);
}

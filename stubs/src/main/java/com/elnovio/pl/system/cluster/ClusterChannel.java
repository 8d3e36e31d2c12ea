// Stand-in for the platform's cluster channel. The members of this stand-in's cluster all run in
// this JVM: a message sent on a channel is delivered, with the sending member, to the listeners
// registered for its type on every channel joined to the same cluster (name).
package com.elnovio.pl.system.cluster;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClusterChannel {
  private static final Map<String, List<ClusterChannel>> CLUSTERS = new ConcurrentHashMap<>();
  private final String _cluster;
  private final ClusterMember _member;
  private final Map<Class<?>, List<ClusterMessageListener>> _listeners = new ConcurrentHashMap<>();

  /** Joins the member to the named cluster. */
  public ClusterChannel(String cluster, ClusterMember member) {
    _cluster = cluster;
    _member = member;
    CLUSTERS.computeIfAbsent(cluster, c -> new CopyOnWriteArrayList<>()).add(this);
  }

  /** This server's member of the cluster. */
  public ClusterMember getMember() {
    return _member;
  }

  public void registerMessageListener(Class<?> messageType, ClusterMessageListener listener) {
    _listeners.computeIfAbsent(messageType, t -> new CopyOnWriteArrayList<>()).add(listener);
  }

  /** Delivers the message to the listeners for its type on every member, this one included. */
  public void send(Object message) {
    for (ClusterChannel channel : CLUSTERS.getOrDefault(_cluster, List.of())) {
      channel._listeners.forEach((type, listeners) -> {
        if (type.isInstance(message)) {
          listeners.forEach(listener -> listener.receive(message, _member));
        }
      });
    }
  }

  /** Leaves the cluster. */
  public void close() {
    CLUSTERS.getOrDefault(_cluster, new CopyOnWriteArrayList<>()).remove(this);
  }
}

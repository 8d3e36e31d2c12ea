package gw.rating;

import com.elnovio.pl.system.cluster.ClusterChannel;
import com.elnovio.pl.system.cluster.ClusterMember;
import com.elnovio.pl.system.cluster.ClusterMessageListener;
import com.elnovio.pl.system.dependency.ServerDependencies;

import gw.api.system.PCConfigParameters;
import gw.api.system.PCLoggerCategory;
import gw.api.system.PLConfigParameters;
import gw.config.CommonServices;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreStringEnhancement;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.plugin.rateflow.RateBookEvent;
import gw.rating.flow.domain.util.RateRoutinesJarUpdateHandler;

import manifold.internal.runtime.Bootstrap;

import org.slf4j.Logger;

/**
 * Cluster listener for RateBookEvent messages. When another node announces a new rate routines
 * JAR, this node queues a reload of that JAR.
 */
public final class RateBookClusterMessaging implements ClusterMessageListener, IGosuClassObject
{
  static final Logger _log;

  static {
    // The runtime is initialised before the logger field is assigned, so it is ready before any
    // static state of this class is used.
    Bootstrap.init();
    _log = PCLoggerCategory.RTM;
  }

  RateBookClusterMessaging() {
  }

  //-----------------------------------------------------------------------------
  // Public API
  //-----------------------------------------------------------------------------
  /**
   * Sends a message to the cluster members notifying them
   * of the change - that an updated rate routines JAR has been registered.
   * @param message - the message to be broadcast.
   */
  public static void sendMessage(RateBookEvent message) {
    // The event goes to every member of the channel. receive() drops a copy whose sender is this
    // node, so the sending node does not queue its own update.
    ServerDependencies.getClusterChannel().send(message);
  }

  /**
   * Registers the cluster listener when the rate routines JAR is enabled and configured
   * and clustering is enabled.
   */
  public static void registerMessageListener() {
    // Each setting is null-checked, and null counts as disabled. The listener is registered only
    // when the JAR flag is true, the JAR location has content, clustering is on and a channel
    // exists.
    Boolean rateRoutinesJarEnabled = (Boolean) PCConfigParameters.EnableRateRoutinesJar.getValue();
    if (rateRoutinesJarEnabled != null && rateRoutinesJarEnabled.booleanValue()) {
      String rateRoutinesJarLocation = (String) PCConfigParameters.RateRoutinesJarFile.getValue();
      if (rateRoutinesJarLocation != null && CoreStringEnhancement.isHasContent(rateRoutinesJarLocation)) {
        Boolean clusterEnabled =  (Boolean) PLConfigParameters.ClusteringEnabled.getValue();
        if (clusterEnabled != null && clusterEnabled.booleanValue()
            && ServerDependencies.getClusterChannel() != null) {
            ServerDependencies.getClusterChannel().registerMessageListener(RateBookEvent.class, new RateBookClusterMessaging())  ;
        }
      }
    }

  }

  //-----------------------------------------------------------------------------
  // ClusterMessageListener
  //-----------------------------------------------------------------------------
  /**
   * Receives the broadcast message sent to the cluster members, notifying them of the updated resource
   * that has been added to the system.
   * @param receivedMessage - the message that was broadcast.
   * @param sender - the source node that originated the message.
   */
  @Override
  public void receive(Object receivedMessage, ClusterMember sender) {
    // A null sender or message is logged as "null" rather than failing. Non-string messages are
    // converted to text through the coercion manager.
    _log.info("Cluster Update request has arrived from " + ((sender == null) ? null : sender.getServerId()) + ". Message = '"
        + ((receivedMessage instanceof String || receivedMessage == null) ? (String) receivedMessage : CommonServices.getCoercionManager().makeStringFrom(receivedMessage)) + "'");
    ClusterChannel clusterChannel = ServerDependencies.getClusterChannel();
    ClusterMember localMember = clusterChannel == null ? null : clusterChannel.getMember();
    // Both members null counts as local, so the message is skipped. If exactly one of sender and
    // local member is null, the message counts as remote.
    boolean remoteUpdate = (sender != localMember) && (sender == null || localMember == null || !sender.equals(localMember)); // Skip updates that originated on this node
    if (remoteUpdate) {
      // Other message types are logged above but otherwise ignored.
      if (receivedMessage instanceof RateBookEvent) {
        // The update is queued, not run here, so receive() returns without loading the JAR.
        RateRoutinesJarUpdateHandler.enqueue();
      }
    }
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}

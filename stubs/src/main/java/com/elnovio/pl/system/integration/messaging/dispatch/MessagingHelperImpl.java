// Stand-in for the platform's messaging helper that the product's PCMessagingHelperImpl extends:
// a destination's primary object type from the messaging configuration, and the resync of one
// primary object (its resync event fired in a new bundle that is then committed).
package com.elnovio.pl.system.integration.messaging.dispatch;

import com.elnovio.pl.persistence.core.BeanStore;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.integration.messaging.config.MessagingConfiguration;

import entity.EventAware;
import entity.KeyableBean;

import gw.entity.IEntityType;
import gw.entity.ILinkPropertyInfo;
import gw.pl.persistence.core.Bean;
import gw.pl.persistence.core.Bundle;
import gw.pl.persistence.core.Key;
import gw.transaction.Transaction;

import java.util.List;

public abstract class MessagingHelperImpl implements MessagingHelper {
  public abstract IEntityType getDefaultPrimaryObjectType();

  public abstract List<IEntityType> getAlternativePrimaryObjectTypes();

  public abstract ILinkPropertyInfo getPrimaryObjectColumn(IEntityType primaryObjectType);

  public abstract KeyableBean findPrimaryObjectByName(IEntityType primaryObjectType, String primaryObjectName);

  public abstract String getSafeOrderObjectName(KeyableBean safeOrderObject);

  public abstract boolean canFindPrimaryObjectByName(IEntityType primaryObjectType);

  protected abstract void firePrimaryObjectResyncEvent(EventAware primaryObject, int destID, Key primaryObjectKey);

  /**
   * The type the destination names if it is the default or one of the alternatives, the default if
   * it names none, null for a destination that is not configured.
   */
  @Override
  public IEntityType getPrimaryObjectType(int destID) {
    MessagingConfiguration config = PLDependencies.getMessagingConfiguration();
    if (config == null || !config.hasDestination(destID)) {
      return null;
    }
    String name = config.getPrimaryObject(destID);
    if (name == null || name.equals(getDefaultPrimaryObjectType().getRelativeName())) {
      return getDefaultPrimaryObjectType();
    }
    for (IEntityType type : getAlternativePrimaryObjectTypes()) {
      if (name.equals(type.getRelativeName())) {
        return type;
      }
    }
    throw new IllegalStateException("Destination " + destID + " names an unknown primary object type " + name);
  }

  public void resyncPrimaryObject(int destID, long primaryObjectID) {
    IEntityType type = getPrimaryObjectType(destID);
    Bean bean = BeanStore.get(new Key(type, primaryObjectID));
    if (!(bean instanceof EventAware) || !type.isAssignableFrom(bean.getIntrinsicType())) {
      throw new IllegalArgumentException("No " + type + " with ID " + primaryObjectID);
    }
    Bundle bundle = Transaction.newBundle();
    EventAware primaryObject = bundle.add((EventAware) bean);
    firePrimaryObjectResyncEvent(primaryObject, destID, primaryObject.getID());
    bundle.commit();
  }
}

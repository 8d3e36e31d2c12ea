// Stand-in for the platform's MessagingHelper: what the messaging code asks about destinations.
package com.elnovio.pl.system.integration.messaging.dispatch;

import gw.entity.IEntityType;

public interface MessagingHelper {
  IEntityType getPrimaryObjectType(int destID);
}

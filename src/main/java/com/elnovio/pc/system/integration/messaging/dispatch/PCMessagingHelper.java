/*
 * Extends the base messaging helper with a call that resyncs one account for a destination.
 */
package com.elnovio.pc.system.integration.messaging.dispatch;

import com.elnovio.pl.system.integration.messaging.dispatch.MessagingHelper;

public interface PCMessagingHelper extends MessagingHelper {
    void resyncAccount(int destId, long accountId);
}

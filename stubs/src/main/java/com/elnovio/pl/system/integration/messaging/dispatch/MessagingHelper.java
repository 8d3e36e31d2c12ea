// Stand-in for the platform's MessagingHelper (no members are called yet).
package com.elnovio.pl.system.integration.messaging.dispatch;

public interface MessagingHelper {
}

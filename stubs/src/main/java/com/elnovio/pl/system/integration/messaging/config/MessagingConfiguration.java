// Stand-in for the platform's MessagingConfiguration (no members are called yet).
package com.elnovio.pl.system.integration.messaging.config;

public interface MessagingConfiguration {
}

package com.elnovio.pc.domain.lookups;

import entity.AvailabilityLookup;
import entity.KeyableBean;

// Collects availability lookups and answers whether a bean or key is available.
public interface AvailabilityContext extends LookupContext<AvailabilityLookup> {
    /**
     * True only when the recorded availability is exactly available.
     */
    boolean isAvailable(KeyableBean instance);
    boolean isAvailable(LookupContextKey lookupContextKey);

}

package com.elnovio.pc.domain.purge;

/**
 * Registry slot for purges jobs and policy periods. Registered in {@code PCDependencies} at start.
 */
public interface Purger {
}

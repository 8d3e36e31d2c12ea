package com.elnovio.pc.domain.history;

/**
 * Registry slot for finds history events. Registered in {@code PCDependencies} at start.
 */
public interface HistoryFinder {
}

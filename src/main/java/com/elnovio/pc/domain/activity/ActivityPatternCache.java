package com.elnovio.pc.domain.activity;

/**
 * Registry slot for the activity patterns, cached by code. Registered in {@code PCDependencies} at start.
 */
public interface ActivityPatternCache {
}

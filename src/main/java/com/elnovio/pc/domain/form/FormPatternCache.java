package com.elnovio.pc.domain.form;

/**
 * Registry slot for the form patterns, cached by code. Registered in {@code PCDependencies} at start.
 */
public interface FormPatternCache {
}

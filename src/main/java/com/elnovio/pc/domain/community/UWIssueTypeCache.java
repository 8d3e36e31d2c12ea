package com.elnovio.pc.domain.community;

/**
 * Registry slot for the underwriting issue types, cached by code. Registered in {@code PCDependencies} at start.
 */
public interface UWIssueTypeCache {
}

package com.elnovio.pc.domain.community;

import com.elnovio.pc.system.dependency.PCDependencies;

/**
 * The underwriting issue types, cached by code. Registered in {@code PCDependencies} at start.
 */
public class UWIssueTypeCacheImpl implements UWIssueTypeCache {

  public static void init() {
    PCDependencies.setUWIssueTypeCache(new UWIssueTypeCacheImpl());
  }
}

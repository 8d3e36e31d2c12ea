package com.elnovio.pc.domain.activity.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.domain.activity.ActivityPatternCache;

/**
 * The activity patterns, cached by code. Registered in {@code PCDependencies} at start.
 */
public class ActivityPatternCacheImpl implements ActivityPatternCache {

  public static void init() {
    PCDependencies.setActivityPatternCache(new ActivityPatternCacheImpl());
  }
}

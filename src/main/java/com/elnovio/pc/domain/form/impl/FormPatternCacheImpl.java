package com.elnovio.pc.domain.form.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.domain.form.FormPatternCache;

/**
 * The form patterns, cached by code. Registered in {@code PCDependencies} at start.
 */
public class FormPatternCacheImpl implements FormPatternCache {

  public static void init() {
    PCDependencies.setFormPatternCache(new FormPatternCacheImpl());
  }
}

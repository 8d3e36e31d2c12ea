package com.elnovio.pc.domain.form.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.domain.form.CustomFormInferenceCache;

/**
 * The custom form inference classes, cached. Registered in {@code PCDependencies} at start.
 */
public class CustomFormInferenceCacheImpl implements CustomFormInferenceCache {

  public static void init() {
    PCDependencies.setCustomFormInferenceCache(new CustomFormInferenceCacheImpl());
  }
}

package com.elnovio.pc.domain.history.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.domain.history.HistoryFinder;

/**
 * Finds history events. Registered in {@code PCDependencies} at start.
 */
public class HistoryFinderImpl implements HistoryFinder {

  public static void init() {
    PCDependencies.setHistoryFinder(new HistoryFinderImpl());
  }
}

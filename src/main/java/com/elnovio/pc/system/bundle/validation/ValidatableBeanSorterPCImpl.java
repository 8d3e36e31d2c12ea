package com.elnovio.pc.system.bundle.validation;

import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.bundle.validation.ValidatableBeanSorter;

/**
 * Sorts the beans a bundle validates. Registered in {@code PLDependencies} at start.
 */
public class ValidatableBeanSorterPCImpl implements ValidatableBeanSorter {

  public static void init() {
    PLDependencies.setValidatableBeanSorter(new ValidatableBeanSorterPCImpl());
  }
}

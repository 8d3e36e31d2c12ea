package com.elnovio.pc.domain.personaldata.purge;

import com.elnovio.pc.system.dependency.PCDependencies;

/**
 * Purges personal data. Registered in {@code PCDependencies} at start.
 */
public class PersonalDataPurger {

  public static void init() {
    PCDependencies.setPersonalDataPurger(new PersonalDataPurger());
  }
}

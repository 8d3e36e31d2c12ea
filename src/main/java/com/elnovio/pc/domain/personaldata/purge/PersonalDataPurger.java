package com.elnovio.pc.domain.personaldata.purge;

/**
 * Registry slot for purges personal data. Registered in {@code PCDependencies} at start.
 */
public interface PersonalDataPurger {
}

package com.elnovio.pc.domain.archiving;

import com.elnovio.pl.system.dependency.PLDependencies;

import entity.PolicyTerm;

import gw.entity.IEntityType;

/**
 * The archiving domain graph: a policy term and what belongs to it.
 */
public final class PCDomainGraphSupport extends PCBaseDomainGraphSupport<PolicyTerm> {

  public static final String NAME = "PolicyTerm";

  /**
   * Registers the archiving graph, under {@link #NAME}.
   */
  public static void register() {
    PLDependencies.getDomainGraphRegistry().register(new PCDomainGraphSupport());
  }

  @Override
  public String getDomainGraphName() {
    return NAME;
  }

  @Override
  public IEntityType getRootType() {
    return PolicyTerm.TYPE.get();
  }
}

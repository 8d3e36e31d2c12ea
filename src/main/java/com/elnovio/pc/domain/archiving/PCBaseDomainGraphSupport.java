package com.elnovio.pc.domain.archiving;

import com.elnovio.pc.domain.transfer.PCAccountTransferDomainGraphSupport;
import com.elnovio.pl.domain.archiving.DomainGraphSupport;
import com.elnovio.pl.system.dependency.PLDependencies;

import entity.KeyableBean;

/**
 * Base of the product's domain-graph supports, each a graph around a root entity of type T.
 */
public abstract class PCBaseDomainGraphSupport<T extends KeyableBean> extends DomainGraphSupport<T> {

  /**
   * Registers the account transfer graph, under {@link PCAccountTransferDomainGraphSupport#NAME}.
   */
  public static void register() {
    PLDependencies.getDomainGraphRegistry().register(new PCAccountTransferDomainGraphSupport());
  }
}

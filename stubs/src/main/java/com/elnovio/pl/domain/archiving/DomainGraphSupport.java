// Stand-in for the platform's domain-graph support: a named graph of entities around a root type,
// whose instances the registry hands out by name.
package com.elnovio.pl.domain.archiving;

import entity.KeyableBean;

import gw.entity.IEntityType;

public abstract class DomainGraphSupport<T extends KeyableBean> {
  public abstract String getDomainGraphName();

  public abstract IEntityType getRootType();

  /** The graph: the root type and the entity types the data model puts in the graph of this name. */
  public DomainGraph getDomainGraph() {
    return new DomainGraph(getRootType(), DomainGraphRegistry.getGraphTypes(getDomainGraphName()));
  }
}

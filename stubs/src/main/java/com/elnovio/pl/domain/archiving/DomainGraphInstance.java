// Stand-in for the platform's loaded domain-graph instance: the beans of one root's graph.
package com.elnovio.pl.domain.archiving;

import entity.KeyableBean;

import java.util.Collection;

public interface DomainGraphInstance {
  Collection<KeyableBean> getAllBeans();
}

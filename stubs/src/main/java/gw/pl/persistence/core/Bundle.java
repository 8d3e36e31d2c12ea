// Stand-in for the platform's bundle: a unit of work whose beans are committed together.
package gw.pl.persistence.core;

import java.util.Collection;

public interface Bundle extends BundleProvider {
  /** A bundle provides itself. */
  @Override
  default Bundle getBundle() {
    return this;
  }

  <T> T add(T bean);

  void delete(Object bean);

  void commit();

  Collection<entity.KeyableBean> getInsertedBeans();

  boolean isReadOnly();

  /** The bundle's beans of the type's root entity type. */
  Collection<Bean> getBeansByRootType(gw.entity.IEntityType type);
}

// Stand-in for the platform's search builder of an entity query.
package gw.search;

import gw.api.database.IQueryBeanResult;
import gw.api.database.ISelectQueryBuilder;
import gw.pl.persistence.core.Bean;

public interface IEntityQueryBuilder {
  IQueryBeanResult select();

  /** The query of the entity with the builder's restrictions. */
  ISelectQueryBuilder<Bean> build();
}

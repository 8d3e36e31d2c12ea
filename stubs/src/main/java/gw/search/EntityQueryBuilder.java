// Stand-in for the platform's base of entity search builders: a query of the builder's entity
// type, restricted by the subclass, then run.
package gw.search;

import gw.api.database.IQueryBeanResult;
import gw.api.database.ISelectQueryBuilder;
import gw.api.database.Query;
import gw.entity.IEntityType;
import gw.lang.reflect.LazyTypeResolver;
import gw.pl.persistence.core.Bean;

public abstract class EntityQueryBuilder<T> implements IEntityQueryBuilder {
  private final LazyTypeResolver _entityType;

  protected EntityQueryBuilder(LazyTypeResolver entityType) {
    _entityType = entityType;
  }

  protected abstract void doRestrictQuery(ISelectQueryBuilder<Bean> selectQueryBuilder);

  /** The query of the entity type with the subclass's restrictions. */
  public ISelectQueryBuilder<Bean> build() {
    Query<Bean> query = Query.make((IEntityType) _entityType.get());
    doRestrictQuery(query);
    return query;
  }

  @Override
  public IQueryBeanResult<T> select() {
    return (IQueryBeanResult<T>) (IQueryBeanResult<?>) build().select();
  }
}

// Stand-in for the platform's query that selects nothing.
package gw.api.database;

import gw.entity.IEntityType;

public class EmptyQuery<T> extends Query<T> {
  public EmptyQuery(IEntityType type) {
    super(type);
  }

  @Override
  public IQueryBeanResult<T> select() {
    return new com.elnovio.pl.system.database.impl.ListQueryProcessor<>(java.util.List.of(), getEntityType());
  }
}

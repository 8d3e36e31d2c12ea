// Stand-in for the platform's search builder of an entity query.
package gw.search;

import gw.api.database.IQueryBeanResult;

public interface IEntityQueryBuilder {
  IQueryBeanResult select();
}

// Stand-in for the platform's list filter that is written as a query restriction only: on one bean
// it keeps the bean if the restricted query of its type has it.
package gw.api.web.filter;

import entity.KeyableBean;

import gw.api.database.IQuery;
import gw.api.database.Queries;
import gw.entity.IEntityType;

public abstract class QueryOnlyFilter<T extends KeyableBean> extends NewQueryBasedQueryFilter<T> {
  @Override
  public boolean applyTypedFilter(T bean) {
    IQuery<T> query = Queries.createQuery((IEntityType) bean.getIntrinsicType());
    for (Object row : filterNewQuery(query).select()) {
      if (row == bean) {
        return true;
      }
    }
    return false;
  }
}

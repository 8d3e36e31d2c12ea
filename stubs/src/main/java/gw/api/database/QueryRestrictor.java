// Stand-in for the platform's reusable query restriction: applied to a query, or combined with
// another restrictor that is applied after it.
package gw.api.database;

import gw.entity.IEntityType;

public abstract class QueryRestrictor {
  protected abstract IQuery applyRestrictions(IQueryBuilder query);

  public IQuery restrictOn(IQuery query) {
    return applyRestrictions(query);
  }

  public QueryRestrictor with(QueryRestrictor next) {
    QueryRestrictor first = this;
    return new QueryRestrictor() {
      @Override
      protected IQuery applyRestrictions(IQueryBuilder query) {
        return next.restrictOn(first.restrictOn((IQuery) query));
      }
    };
  }

  /** The database operator of a query operator. */
  protected com.elnovio.commons.util.Relop toDBRelop(Relop relop) {
    return relop.toInternal();
  }

  public IQuery buildQuery(IEntityType type) {
    return restrictOn(Queries.createQuery(type));
  }
}

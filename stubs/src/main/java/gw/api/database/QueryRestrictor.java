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

  /** This restriction as a list filter: on a query, and on one bean (kept if the restricted query of its type has it). */
  public com.elnovio.pl.system.filters.QueryBasedQueryFilter asFilter() {
    QueryRestrictor restrictor = this;
    return new com.elnovio.pl.system.filters.QueryBasedQueryFilter() {
      @Override
      public com.elnovio.pl.system.database.Query filterQuery(com.elnovio.pl.system.database.Query query) {
        return restrictor.restrictOn(Query.fromRawQuery(query)).getRawQuery();
      }

      @Override
      public boolean applyFilter(Object result) {
        IEntityType type = (IEntityType) ((gw.pl.persistence.core.Bean) result).getIntrinsicType();
        for (Object row : restrictor.buildQuery(type).select()) {
          if (row == result) {
            return true;
          }
        }
        return false;
      }
    };
  }
}

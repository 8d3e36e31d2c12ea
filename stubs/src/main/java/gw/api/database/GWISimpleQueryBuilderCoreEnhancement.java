// Stand-in for the platform's query enhancement: restrictions by property name.
package gw.api.database;

import com.elnovio.pl.persistence.core.PropertyRef;

public class GWISimpleQueryBuilderCoreEnhancement {
  /** Compares the property of that name of the query's entity with the value. */
  public static <T> Query<T> compare(Query<T> query, String propertyName, Relop relop, Object value) {
    query.compare(new PropertyRef(new com.elnovio.pl.persistence.core.EntityTypeRef(query.getEntityType().getBackingClass()), propertyName), relop, value);
    return query;
  }
}

// Stand-in for the platform's ways of restricting a text column of a search.
package gw.search;

import gw.api.database.GWISimpleQueryBuilderCoreEnhancement;
import gw.api.database.ISelectQueryBuilder;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.entity.IEntityPropertyInfo;
import gw.lang.reflect.features.PropertyReference;

/**
 * Equals compares exactly; the StartsWith and Contains pairs each share one call, passing whether
 * case is ignored.
 */
public enum StringColumnRestrictor {
  Equals, EqualsIgnoringCase, StartsWith, StartsWithIgnoringCase, Contains, ContainsIgnoringCase;

  public void restrict(ISelectQueryBuilder<?> builder, PropertyReference property, String value) {
    switch (this) {
      case Equals:
        GWISimpleQueryBuilderCoreEnhancement.compare(builder, property, Relop.Equals, value);
        break;
      case EqualsIgnoringCase:
        ((Query<?>) builder).compareIgnoreCase((IEntityPropertyInfo) property.getPropertyInfo(), value);
        break;
      case StartsWith:
      case StartsWithIgnoringCase:
        GWISimpleQueryBuilderCoreEnhancement.startsWith(builder, property, value, this == StartsWithIgnoringCase);
        break;
      default:
        GWISimpleQueryBuilderCoreEnhancement.contains(builder, property, value, this == ContainsIgnoringCase);
    }
  }
}

/*
 * Sorts an array of calc step definitions into a list ordered by each step's sort order. It uses
 * the core array orderBy with a lazily resolved element type and an Integer key taken from
 * SortOrderFunction.
 */
package gw.rating;

import entity.CalcStepDefinition;

import gw.lang.enhancements.CoreArrayEnhancement;
import gw.lang.function.Function1;
import gw.lang.reflect.ClassLazyTypeResolver;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;

import java.util.List;

import manifold.internal.runtime.Bootstrap;

public class CalcStepDefinitionArrayEnhancement {
  private static CalcStepDefinition[] ENHANCED$TYPE;

  static {
    Bootstrap.init();
  }

  // Orders the steps by their sort order
  public static List<CalcStepDefinition> getOrderedByStepSortOrder(CalcStepDefinition[] thiz) {
    // The type system lookup is deferred until orderBy asks the resolver for the element type.
    LazyTypeResolver calcStepDefinitionType = new LazyTypeResolver(CalcStepDefinitionArrayEnhancement::calcStepDefinitionType);
    return CoreArrayEnhancement.orderBy(thiz, calcStepDefinitionType, ClassLazyTypeResolver.Integer, new SortOrderFunction(), null);
  }

  public static class SortOrderFunction extends Function1 {
    static {
      Bootstrap.init();
    }

    @Override
    public final Object invoke(Object o) {
      CalcStepDefinition step = (CalcStepDefinition) o;
      // A null step yields a null key instead of throwing.
      return step == null ? null : step.getSortOrder();
    }
  }

  /**
   * Looks up the entity type by its full name in the type system.
   */
  private static IType calcStepDefinitionType() {
    return TypeSystem.getByFullName("entity.CalcStepDefinition", "_default_");
  }
}

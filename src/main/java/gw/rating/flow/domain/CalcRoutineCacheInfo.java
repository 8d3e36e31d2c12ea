/*
 * Reports on the shared calc-routine cache: how many routines it holds and how they group by
 * policy line. Both methods read the cache through CalcRoutine.getCache(). When that returns null,
 * they give an empty map and a size of zero.
 */
package gw.rating.flow.domain;

import com.google.common.collect.Sets;

import entity.RateBook;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.enhancements.CoreMapEnhancement;
import gw.lang.function.Function1;
import gw.lang.function.IFunction1;
import gw.lang.reflect.ClassLazyTypeResolver;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import manifold.internal.runtime.Bootstrap;

public final class CalcRoutineCacheInfo implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  /**
   * Parameterized Set of CalcRoutine, used as the value type of the auto map.
   */
  private IType setOfCalcRoutineType() {
    return (TypeSystem.getByFullName("java.util.Set", "_default_")).getParameterizedType(new IType[]{TypeSystem.getByFullName("gw.rating.flow.domain.CalcRoutine", "_default_")});
  }

  /**
   * Routines whose rate books cover more than one policy line, or none at all, are collected under
   * the null key; HashMap accepts that key.
   */
  public Map<String, Set<CalcRoutine>> getCalcRoutinesByPolicyLineMap() {
    HashMap<String, Set<CalcRoutine>> result = new HashMap<>();
    // the auto map creates a missing set on first access and writes it through to the result
    Map autoMap = CoreMapEnhancement.toAutoMap(result, ClassLazyTypeResolver.String, new LazyTypeResolver(this::setOfCalcRoutineType), new CalcRoutineCacheInfo.NewSetFunction());
    IFunction1 policyLineFunction = new CalcRoutineCacheInfo.PolicyLineFunction();
    CalcRoutineCache cache = CalcRoutine.getCache();
    if (cache != null) {
      // Iterates the live view of the cache, so routines added or cleared concurrently may or may
      // not be counted.
      for (CalcRoutine calcRoutine : cache.getCacheValues()) {
        ((Set) autoMap.get(policyLineFunction.invoke(calcRoutine))).add(calcRoutine);
      }
    }
    return result;
  }

  /**
   * Returns the one policy line shared by all of a routine's rate books, or null otherwise: books
   * on A and A give "A", books on A and B give null, and no books give an empty set and so null.
   */
  public class PolicyLineFunction extends Function1 {
    @Override
    public final Object invoke(Object o) {
      CalcRoutine calcRoutine = (CalcRoutine) o;
      RateBook[] rateBooks = calcRoutine == null ? (RateBook[]) null : calcRoutine.RateBooks;
      String[] policyLines;
      if (rateBooks == null) {
        policyLines = new String[0];
      } else {
        policyLines = new String[rateBooks.length];
        for (int i = 0; i < rateBooks.length; i++) {
          policyLines[i] = rateBooks[i] == null ? (String) null : rateBooks[i].getPolicyLine();
        }
      }
      HashSet<String> policyLineSet = Sets.newHashSet(policyLines);
      return policyLineSet.size() == 1 ? (String) CoreIterableEnhancement.single(policyLineSet) : (String) null;
    }
  }

  public class NewSetFunction extends Function1 {
    @Override
    public final Object invoke(Object s) {
      return new HashSet<>();
    }
  }

  /**
   * Zero when no cache exists yet.
   */
  public int getCacheSize() {
    CalcRoutineCache cache = CalcRoutine.getCache();
    return cache == null ? 0 : cache.getSize();
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}

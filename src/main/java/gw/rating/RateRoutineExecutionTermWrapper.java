/*
 * Declares the calls that generated rate routine code makes on an execution wrapper, with no
 * behaviour of its own beyond starting the runtime bootstrap when the interface is initialized.
 * Almost every method is generic in T and takes a LazyTypeResolver for that type. Each call family
 * comes in overloads that progressively add a type-name string, an int line and column position,
 * and a String array of factors. The startFn, startArg and startVfn methods return frame objects
 * of RateRoutineExecutionLogger, and query returns a RateRoutineExecutionLoggedRateQuery typed by
 * the resolver.
 */
package gw.rating;

import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public interface RateRoutineExecutionTermWrapper extends IGosuClassObject{

  /**
   * Interface fields are implicitly public static final, so this initializer calls begin$() when
   * the interface itself is initialized, running Bootstrap.init() before the field gets its value,
   * which is always true.
   */
  boolean begin$ = begin$();

  /**
   * Exists only so that the field initializer can run a statement; its result carries no
   * information.
   */
  static boolean begin$() {
    Bootstrap.init();
    return true;
  }

  abstract public <T> T co( final gw.lang.reflect.LazyTypeResolver typeResolver, final T rate  ) ;
  /**
   * Same parameters as the two-argument form, plus an int line and column source position.
   */
  public <T> T co( final gw.lang.reflect.LazyTypeResolver typeResolver, final T rate, int line, int column  ) ;
  /**
   * The vr overloads take a String key and the value, optionally a varType name, then a line and
   * column position, and finally a factors array, which is only accepted together with all the
   * others.
   */
  public <T> T vr( final gw.lang.reflect.LazyTypeResolver typeResolver, final java.lang.String key, final T value  ) ;
  public <T> T vr( final gw.lang.reflect.LazyTypeResolver typeResolver, final java.lang.String key, final java.lang.String varType, final T value  ) ;
  public <T> T vr( final gw.lang.reflect.LazyTypeResolver typeResolver, final java.lang.String key, final T value, int line, int column  ) ;
  public <T> T vr( final gw.lang.reflect.LazyTypeResolver typeResolver, final java.lang.String key, final java.lang.String varType, final T value, int line, int column  ) ;
  public <T> T vr( final gw.lang.reflect.LazyTypeResolver typeResolver, final java.lang.String key, final java.lang.String varType, final T value, int line, int column, final java.lang.String[] factors  ) ;
  /**
   * The get overloads identify a value by key, an owner object and a property name, optionally
   * adding a propertyType name, a line and column position, and a factors array.
   */
  public <T> T get( final gw.lang.reflect.LazyTypeResolver typeResolver, final java.lang.String key, final Object owner, final java.lang.String property, final T value  ) ;
  public <T> T get( final gw.lang.reflect.LazyTypeResolver typeResolver, final java.lang.String key, final Object owner, final java.lang.String property, final java.lang.String propertyType, final T value  ) ;
  public <T> T get( final gw.lang.reflect.LazyTypeResolver typeResolver, final java.lang.String key, final Object owner, final java.lang.String property, final T value, int line, int column  ) ;
  public <T> T get( final gw.lang.reflect.LazyTypeResolver typeResolver, final java.lang.String key, final Object owner, final java.lang.String property, final java.lang.String propertyType, final T value, int line, int column  ) ;
  public <T>  T get( final gw.lang.reflect.LazyTypeResolver typeResolver, final java.lang.String key, final Object owner, final java.lang.String property, final java.lang.String propertyType, final T value, int line, int column, final java.lang.String[] factors  ) ;
  /**
   * The fn overloads receive the value as a zero-argument IFunction0 rather than as a ready value;
   * this group locates it by a scope IType and scopeKey.
   */
  public <T> T fn( final gw.lang.reflect.LazyTypeResolver typeResolver, final gw.lang.reflect.IType scopeType, final java.lang.String scopeKey, final gw.lang.function.IFunction0<T> fn  ) ;
  public <T> T fn( final gw.lang.reflect.LazyTypeResolver typeResolver, final gw.lang.reflect.IType scopeType, final java.lang.String scopeKey, final java.lang.String varType, final gw.lang.function.IFunction0<T> fn  ) ;
  public <T> T fn( final gw.lang.reflect.LazyTypeResolver typeResolver, final gw.lang.reflect.IType scopeType, final java.lang.String scopeKey, final gw.lang.function.IFunction0<T> fn, int line, int column  ) ;
  public <T> T fn( final gw.lang.reflect.LazyTypeResolver typeResolver, final gw.lang.reflect.IType scopeType, final java.lang.String scopeKey, final java.lang.String varType, final gw.lang.function.IFunction0<T> fn, int line, int column  ) ;
  public <T>  T fn(  final gw.lang.reflect.LazyTypeResolver typeResolver, final gw.lang.reflect.IType scopeType, final java.lang.String scopeKey, final java.lang.String varType, final gw.lang.function.IFunction0<T> fn, int line, int column, final java.lang.String[] factors  ) ;
  /**
   * This second fn group locates the value by a path string, an owner object and a property name
   * instead of a scope type.
   */
  public <T> T fn(  final gw.lang.reflect.LazyTypeResolver typeResolver, final java.lang.String path, final Object owner, final java.lang.String property, final gw.lang.function.IFunction0<T> fn  ) ;
  public <T> T fn( final gw.lang.reflect.LazyTypeResolver typeResolver, final java.lang.String path, final Object owner, final java.lang.String property, final java.lang.String varType, final gw.lang.function.IFunction0<T> fn, int line, int column  ) ;
  public <T> T fn( final gw.lang.reflect.LazyTypeResolver typeResolver, final java.lang.String path, final Object owner, final java.lang.String property, final java.lang.String varType, final gw.lang.function.IFunction0<T> fn, int line, int column, final java.lang.String[] factors  ) ;
  /**
   * Unlike fn, this takes the function as a plain T together with both scope and path data, and
   * returns an OperationFrame.
   */
  public <T>  RateRoutineExecutionLogger.OperationFrame startFn( final gw.lang.reflect.LazyTypeResolver typeResolver, final gw.lang.reflect.IType scopeType, final java.lang.String scopeKey, final java.lang.String varType, final java.lang.String path, final T fn, final java.lang.String[] factors ) ;
  public RateRoutineExecutionLogger.OperationFrame startArg( final java.lang.String argName ) ;
  public RateRoutineExecutionLogger.VoidFunctionFrame startVfn( final gw.lang.reflect.IType scopeType, final java.lang.String scopeKey ) ;
  /**
   * Takes an IProcedure0 and returns nothing, so no type resolver is needed; startVfn is its
   * frame-returning counterpart.
   */
  public void vfn( final gw.lang.reflect.IType scopeType, final java.lang.String scopeKey, final gw.lang.function.IProcedure0 op  ) ;
  /**
   * Uses two resolvers, one for each type parameter: targetObjectGetter supplies a V, and getter
   * is typed from V to the T that is returned.
   */
  public <T, V>  T chain( final gw.lang.reflect.LazyTypeResolver typeResolver1, final gw.lang.reflect.LazyTypeResolver typeResolver2, final java.lang.String propertyCode, final gw.lang.function.IFunction0<V> targetObjectGetter, final gw.lang.function.IFunction1<T, V> getter  ) ;
  public <T> T no( final gw.lang.reflect.LazyTypeResolver typeResolver, final gw.lang.function.IFunction0<T> fn  ) ;
  public <T> T no( final gw.lang.reflect.LazyTypeResolver typeResolver, final gw.lang.function.IFunction0<T> fn, int line, int column  ) ;
  public <T> T nnew( final gw.lang.reflect.LazyTypeResolver typeResolver, final gw.lang.function.IFunction0<T> fn  ) ;
  public <T> T nnew( final gw.lang.reflect.LazyTypeResolver typeResolver, final gw.lang.function.IFunction0<T> fn, int line, int column  ) ;
  /**
   * Takes a RateBook entity and a rate key, and returns a query object parameterised by the
   * resolved T.
   */
  public <T> RateRoutineExecutionLoggedRateQuery<T> query( final gw.lang.reflect.LazyTypeResolver typeResolver, final entity.RateBook rateBook, final java.lang.String rateKey ) ;
  public <T> RateRoutineExecutionLoggedRateQuery<T> query( final gw.lang.reflect.LazyTypeResolver typeResolver, final entity.RateBook rateBook, final java.lang.String rateKey, int line, int column  ) ;
}

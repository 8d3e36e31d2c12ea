/*
 * Defines the abstract base for rating function providers and the machinery that finds and caches
 * them. SubtypeLoader asks the type system for every subtype of RatingFunctionSource, creates each
 * through its no-argument constructor, drops those that fail, and logs the time taken and each
 * class found. That list is computed once into the lazy subtypes variable through SubtypesInit.
 * getFunctionSourcesForLine reads the cache table, keyed by an Optional line code. On a miss,
 * LineCodeMissHandler filters the shared list with each instance's availableForLine under the type
 * system's global lock. Clearing the cache also clears the lazy list, so the next lookup
 * rediscovers subtypes.
 */
package gw.rating.flow;

import gw.config.CommonServices;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.parser.GosuClass_Proxy;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.function.Function1;
import gw.lang.function.Procedure1;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.locks.Lock;

import manifold.internal.runtime.Bootstrap;

/**
 * Extension point for supplying rating functions; concrete subtypes are discovered and
 * instantiated at runtime and cached per policy line.
 */
public abstract class RatingFunctionSource implements gw.lang.reflect.gs.IGosuClassObject {

  /**
   * Type-system-aware cache of per-line results. Its clear also resets the shared subtype list.
   */
  public static class SubtypeCache extends gw.lang.parser.TypeSystemAwareCache<com.google.common.base.Optional<String>, List<RatingFunctionSource>>  implements gw.lang.reflect.gs.IGosuClassObject  {

    static {
      Bootstrap.init();
    }

    public SubtypeCache (String name, int maxSize, final gw.util.concurrent.Cache.MissHandler<com.google.common.base.Optional<String>, List<RatingFunctionSource>> missHandler) {
      super( name,  maxSize,  missHandler);
    }

    @Override
    public void clear() {
      // Resetting the lazy list before the cache makes entries rebuilt after a clear come from a
      // fresh subtype scan rather than stale instances.
      subtypes.clear();
      super.clear();
    }

    public gw.lang.reflect.IType getIntrinsicType() { return GosuRuntimeMethods.getType(this); }

  }

  /**
   * Adapts a no-argument block to the lazy-variable initializer, so SubtypeLoader can fill the
   * subtypes variable.
   */
  public static class SubtypesInit implements gw.util.concurrent.LockingLazyVar.LazyVarInit<List<RatingFunctionSource>>  ,  gw.lang.reflect.gs.IGosuClassObject {

    static {
      Bootstrap.init();
    }

    public SubtypesInit (  gw.lang.function.IBlock block) {
      _block = block;
    }
    final gw.lang.function.IBlock _block;

    @Override
    public String toString() {
      return _block.toString();
    }


    public List<RatingFunctionSource> init () {
      Object result = _block.invokeWithArgs(new Object[0]);
      // A non-list, non-null result is coerced to List<RatingFunctionSource>. Null and real lists
      // are returned as they are.
      if (!(result instanceof List) && result != null) {
        IType listType = TypeSystem.getByFullName("java.util.List", "_default_").getParameterizedType(new IType[] {TypeSystem.getByFullName("gw.rating.flow.RatingFunctionSource", "_default_")});
        return (List<RatingFunctionSource>) TypeAsTransformer.coerceValue(result, listType, RuntimeCoercer.instance());
      }
      return (List<RatingFunctionSource>) result;
    }

    static final String genericTypeName = "gw.util.concurrent.LockingLazyVar.LazyVarInit<java.util.List<gw.rating.flow.RatingFunctionSource>>";

    public gw.lang.reflect.IType getIntrinsicType() { return GosuRuntimeMethods.getType(this); }

  }

  public static class SubtypeLoader extends gw.lang.function.Function0  {

    static {
      Bootstrap.init();
    }

    public final Object invoke() {
      long start = System.currentTimeMillis();
      GosuClass_Proxy rootType = (GosuClass_Proxy) TypeSystem.getByFullName("gw.rating.flow.RatingFunctionSource", "_default_");
      // Subtypes come from the Gosu class proxy for the root type. A null root type yields a null
      // list.
      List openClasses = rootType == null ? null : rootType.getSubtypes();
      // makeInstance returns null for any subtype it cannot create, and the second filter drops
      // those nulls so callers receive only live instances.
      List subtypes = CoreIterableEnhancement.where( CoreIterableEnhancement.map( openClasses, new Function1(){
        public final Object invoke(final Object type) {
          return  makeInstance( (IType) type);
        }
      }), new Function1(){
        public final Object invoke(final Object t) {
          return t != null;
        }
      });
      // Timing covers both discovery and instantiation.
      BigDecimal runTime = getRunTime( start);
      gw.rating.flow.RatingFunctionSource._logger.info( (new StringBuilder()).append( "RatingFunctionSource subtypes found in ").append( runTime == null ? null : CommonServices.getCoercionManager().makeStringFrom( runTime)).append( " seconds").toString());
      CoreIterableEnhancement.each( subtypes, new Procedure1(){
        public final void invoke(final Object o) {
           RatingFunctionSource elt = (RatingFunctionSource) o;
           gw.rating.flow.RatingFunctionSource._logger.info( (new StringBuilder()).append( "Found RatingFunctionSource subtype ").append( elt == null ? null : elt.getClass().getName()).toString());
        }
      });
      return subtypes;
    }

  }

  static {
    Bootstrap.init();
  }

  static final org.slf4j.Logger _logger = gw.api.system.PCLoggerCategory.FINANCIALS;
  /*
   * Load the available subtypes once
   */
  static gw.util.concurrent.LockingLazyVar<List<RatingFunctionSource>> subtypes = gw.util.concurrent.LockingLazyVar.<List<RatingFunctionSource>>make(  new SubtypesInit(new SubtypeLoader()));

  /*
   * Cache list of RatingFunctionSource instances for given line code
   */
  public static class LineCodeMissHandler implements gw.util.concurrent.Cache.MissHandler<com.google.common.base.Optional<String>, List<RatingFunctionSource>>, gw.lang.reflect.gs.IGosuClassObject {

    static {
      Bootstrap.init();
    }

    public  LineCodeMissHandler () { }

    /**
     * Holds the type system's global lock, when there is one, while the shared subtype list is
     * read and filtered. The finally block releases it even if a filter call throws.
     */
    public List<RatingFunctionSource> load (final  com.google.common.base.Optional<String> lineCode) {
      Lock globalLock = TypeSystem.getGlobalLock();
      if (globalLock != null) {
        globalLock.lock();
      }
      try {
        return (List<RatingFunctionSource>) CoreIterableEnhancement.where( subtypes.get(),  new LineCodeFilter(lineCode));
      }
      finally {
        if (globalLock != null) {
          globalLock.unlock();
        }
      }
    }


    public static class LineCodeFilter extends gw.lang.function.Function1  {

      static {
        Bootstrap.init();
      }

      public  LineCodeFilter (final com.google.common.base.Optional<String> lineCode) {
        _lineCode = lineCode;
      }

      public final Object invoke(final Object o) {
        RatingFunctionSource i = (RatingFunctionSource) o;
        // orNull turns an absent key back into null, so a null line code reaches availableForLine
        // as null.
        return i.availableForLine(_lineCode.orNull());
      }

      private final com.google.common.base.Optional<String> _lineCode;


    }

    public gw.lang.reflect.IType getIntrinsicType() { return GosuRuntimeMethods.getType(this); }

  }

  static LineCodeMissHandler missHandler = new LineCodeMissHandler();
  /**
   * Capacity 8. Each distinct line code, with null wrapped as Optional.absent(), gets its own
   * cached list.
   */
  static gw.lang.parser.TypeSystemAwareCache<com.google.common.base.Optional<String>, List<RatingFunctionSource>> table = new SubtypeCache("RatingFunctionSourceCache", 8,  missHandler);

  /**
   * Subclasses decide whether they apply to a line code, which may be null.
   */
  protected abstract boolean availableForLine (String lineCode);

  public static List<RatingFunctionSource> getFunctionSourcesForLine (String lineCode) {
    return table.get(  com.google.common.base.Optional.fromNullable(lineCode));
  }

  /**
   * Requires a no-argument constructor. Any Throwable during creation is logged with the type
   * name, and null is returned so that subtype is skipped.
   */
  static RatingFunctionSource makeInstance (final gw.lang.reflect.IType type) {
    try {
      Object obj = type.getTypeInfo().getConstructor(new IType[0]).getConstructor().newInstance(new Object[0]);
      return  (   obj instanceof RatingFunctionSource ? (RatingFunctionSource) obj :  obj == null ? null : (RatingFunctionSource) TypeAsTransformer.coerceValue( obj, TypeSystem.getByFullName( "gw.rating.flow.RatingFunctionSource", "_default_"), RuntimeCoercer.instance()));
    }
    catch (java.lang.Throwable t) {
      _logger.error( (new StringBuilder()).append( "Could not instantiate ").append( type == null ? null : type.getName()).append( ": ").append( t).toString());
    }
    return null;
  }

  /**
   * Converts elapsed milliseconds to seconds with three decimals. For example, 1234 ms gives 1234
   * / 1000.0 = 1.234.
   */
  static java.math.BigDecimal getRunTime (long start) {
    long delta = System.currentTimeMillis() - start;
    return  java.math.BigDecimal.valueOf( delta).divide( new java.math.BigDecimal("1000.0"),  java.math.MathContext.DECIMAL128).setScale( 3);
  }

  /**
   * Prefixes "_" to the runtime type name with dots replaced by underscores. For example,
   * gw.rating.flow.Foo gives "_gw_rating_flow_Foo".
   */
  public final String getSymbolName(){ return (new StringBuilder()).append( "_").append( this == null ? null : this.getIntrinsicType().getName().replace('.', '_')).toString(); }

  public gw.lang.reflect.IType getIntrinsicType() { return GosuRuntimeMethods.getType(this); }

}

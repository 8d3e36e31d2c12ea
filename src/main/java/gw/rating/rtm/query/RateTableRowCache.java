/*
 * Keeps each rate table's rows in memory, partitioned and ordered, in a Guava LoadingCache keyed
 * by the ID of the table returned by getTableOwningFactors, and builds an entry through
 * DatabaseRowLoader on the first request for a key. Entries expire after a period without access.
 * They are also invalidated when a global cache change batch holds RateTable changes for keys that
 * are already cached. start registers the instance as a global cache listener, and stop
 * unregisters it and then clears the cache; getState reports Started only while that registration
 * exists. The nested proxy classes let Gosu blocks serve as the Java and Guava callbacks used by
 * the stream pipeline and the cache builder.
 */
package gw.rating.rtm.query;

import com.google.common.base.Ticker;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;
import com.elnovio.pl.system.cache.CacheChangeBatch;
import com.elnovio.pl.system.cache.GlobalCacheListener;
import com.elnovio.pl.system.cache2.CacheChange;
import com.elnovio.pl.system.entity.VersionedKey;

import entity.RateBook;
import entity.RateTable;

import gw.api.plugin.StartablePluginBase;
import gw.api.rating.cache.IRateTableRowCache;
import gw.api.startable.StartablePluginCallbackHandler;
import gw.api.startable.StartablePluginState;
import gw.api.system.PCLoggerCategory;
import gw.api.system.PLDependenciesGateway;
import gw.entity.IEntityType;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.Distributed;
import gw.lang.function.Function1;
import gw.lang.function.IBlock;
import gw.lang.function.Procedure1;
import gw.lang.parser.EvaluationException;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Key;
import gw.rating.flow.util.QueryUtils;
import gw.rating.rtm.RateTableEnhancement;
import gw.rating.rtm.domain.OrderedPersistenceAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Stream;

import manifold.internal.runtime.Bootstrap;

import typekey.RowUniformityStatus;

@Distributed
public class RateTableRowCache extends StartablePluginBase implements IRateTableRowCache, GlobalCacheListener, IGosuClassObject {

  static {
    Bootstrap.init();
  }

  /**
   * Used with CACHE_TIMEOUT_UNIT as the expire-after-access period, so an entry with no reads for
   * 36 hours is dropped; the constructor logs this as 129600000000000 nanoseconds. Because these
   * fields are public static and non-final, a change affects only caches built afterwards.
   */
  public static long CACHE_TIMEOUT = 36L;
  public static TimeUnit CACHE_TIMEOUT_UNIT = TimeUnit.HOURS;
  static int DEFAULT_CONCURRENCY = 16;

  /**
   * Final and assigned once in the constructor, so every lookup and eviction in this class goes
   * through one cache instance.
   */
  final LoadingCache<Key, CacheEntry> _cache;

  /**
   * A field initializer, so it is already set when the constructor body passes it to build.
   */
  final CacheLoader<Key, CacheEntry> _cacheLoader = new RowCacheLoader();

  protected LoadingCache<Key, CacheEntry> getLoadingCache() {
    return _cache;
  }

  public RateTableRowCache() {
    // Passing a null ticker keeps Guava's system ticker; removals are only logged at debug level.
    this( DEFAULT_CONCURRENCY, new RemovalListenerProxy( new RemovalLogBlock() ), null );
  }

  /**
   * Logs every entry that is removed from the cache together with the removal cause.
   */
  public static class RemovalLogBlock extends Procedure1 {
    static {
      Bootstrap.init();
    }

    @Override
    public final void invoke( Object o ) {
      // Guava delivers one RemovalNotification per evicted key, including explicit invalidation,
      // so both cacheChanged evictions and invalidateAll show up here.
      RemovalNotification removal = (RemovalNotification) o;
      PCLoggerCategory.RTM.debug( "Removed " + removal + ", reason " + (removal == null ? null : removal.getCause()) );
    }
  }

  /**
   * Lets the Gosu EvictBlock act as the Consumer passed to Stream.forEach in cacheChanged.
   */
  public static class ConsumerProxy implements Consumer<CacheChange>, IGosuClassObject {
    final IBlock _block;
    static final String $REDRUM;

    static {
      Bootstrap.init();
      $REDRUM = "java.util.function.Consumer<com.elnovio.pl.system.cache2.CacheChange>";
    }

    public ConsumerProxy( IBlock block ) {
      _block = block;
    }

    @Override
    public String toString() {
      return _block.toString();
    }

    @Override
    public void accept( CacheChange value ) {
      // The block takes its arguments as an array, so the single change is wrapped in a
      // one-element array.
      _block.invokeWithArgs( new CacheChange[]{ value } );
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType( this );
    }
  }

  public static class PredicateProxy implements Predicate<CacheChange>, IGosuClassObject {
    final IBlock _block;
    static final String $REDRUM;

    static {
      Bootstrap.init();
      $REDRUM = "java.util.function.Predicate<com.elnovio.pl.system.cache2.CacheChange>";
    }

    public PredicateProxy( IBlock block ) {
      _block = block;
    }

    @Override
    public String toString() {
      return _block.toString();
    }

    @Override
    public boolean test( CacheChange value ) {
      Object result = _block.invokeWithArgs( new CacheChange[]{ value } );
      // A Boolean result is unboxed directly, and any other result goes through Gosu's conversion;
      // KeyPresentFilter returns the Boolean from containsKey.
      return result instanceof Boolean ? ((Boolean) result).booleanValue()
          : TypeAsTransformer.convertToPrimitiveFromBoxOrString_boolean( result );
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType( this );
    }
  }

  /**
   * Adapts a Gosu block to Guava's RemovalListener, so the default constructor can install
   * RemovalLogBlock.
   */
  public static class RemovalListenerProxy implements RemovalListener<Object, Object>, IGosuClassObject {
    final IBlock _block;
    static final String $REDRUM;

    static {
      Bootstrap.init();
      $REDRUM = "com.google.common.cache.RemovalListener<java.lang.Object, java.lang.Object>";
    }

    public RemovalListenerProxy( IBlock block ) {
      _block = block;
    }

    @Override
    public String toString() {
      return _block.toString();
    }

    @Override
    public void onRemoval( RemovalNotification<Object, Object> notification ) {
      _block.invokeWithArgs( new RemovalNotification[]{ notification } );
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType( this );
    }
  }

  /**
   * A null concurrency, listener or ticker leaves that builder setting at Guava's default; a test
   * can pass a fake Ticker to control expiry. Any failure is logged and rethrown unchanged in
   * type, so construction never yields a partly built cache.
   */
  @SuppressWarnings("unchecked")
  protected RateTableRowCache( Integer concurrency, RemovalListener<Object, Object> removalListener, Ticker ticker ) {
    try {
      PCLoggerCategory.RTM.info( "Creating RTM row cache" );
      PCLoggerCategory.RTM.info( "Cache timeout (in nanoseconds): " + CACHE_TIMEOUT_UNIT.toNanos( CACHE_TIMEOUT ) );

      CacheBuilder<Object, Object> theBuilder = CacheBuilder.newBuilder().expireAfterAccess( CACHE_TIMEOUT, CACHE_TIMEOUT_UNIT );
      if( concurrency != null ) {
        theBuilder.concurrencyLevel( concurrency );
      }
      if( removalListener != null ) {
        theBuilder.removalListener( removalListener );
      }
      if( ticker != null ) {
        theBuilder.ticker( ticker );
      }

      _cache = theBuilder.build( _cacheLoader );
    }
    catch( Throwable e ) {
      // Wrapped before logging so that the logged and rethrown throwable are the same object.
      e = EvaluationException.wrap( e );
      PCLoggerCategory.RTM.error( "Exception occurred in constructing rate table row cache", e );
      throw rethrow( e );
    }
  }


  /**
   * An inner class, so it exists only through the enclosing instance; each miss builds a
   * CacheEntry, which does the database read on the calling thread.
   */
  public class RowCacheLoader extends CacheLoader<Key, CacheEntry> implements IGosuClassObject {
    @Override
    public CacheEntry load( Key key ) {
      return new CacheEntry( key );
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType( this );
    }
  }

  /**
   * An immutable snapshot of one table's rows. It records the owning table's update time when it
   * was built, which getCachedRows later compares against.
   */
  static class CacheEntry implements IGosuClassObject {
    final Map<Integer, List<OrderedPersistenceAdapter>> _rows;
    final Date _date;
    final Boolean _rowsNormal;

    static {
      Bootstrap.init();
    }

    public CacheEntry( Key tableID ) {
      RateTable table = QueryUtils.loadReadOnlyRateTableByKey( tableID );
      RateTable owningTable = table == null ? null : RateTableEnhancement.getTableOwningFactors( table );
      PCLoggerCategory.RTM.info( "Rate table cache miss: owning table " + (owningTable == null ? null : owningTable.getDisplayName()) + ", ID: " + (table == null ? null : table.getID()) );

      DatabaseRowLoader rowLoader = new DatabaseRowLoader();
      List rows = rowLoader.loadRows( table );
      List matchOperators = AbstractStatelessQuery.getMatchOperators( table == null ? null : table.getDefinition() );
      Map<Integer, List<OrderedPersistenceAdapter>> produced = null;
      boolean rowsAreNormal = false;
      try {
        RowUniformityStatus status = table == null ? null : table.getRowUniformityStatus();
        // Normalizing is attempted only for a NONUNIFORM table whose reduce-memory flag is not
        // TRUE; a null flag counts as false, so such a table is normalized.
        boolean shouldNormalize = Objects.equals( status, RowUniformityStatus.TC_NONUNIFORM ) && !Boolean.TRUE.equals( table.isReduceMemoryUsage() );
        produced = new StatelessRowLoadUtil().getPartitionedOrderedRowsMap( matchOperators, rows, shouldNormalize );

        // Rows count as normal when they were normalized here or the table is already UNIFORM. For
        // example, a UNIFORM table gets shouldNormalize false but still reports true.
        rowsAreNormal = shouldNormalize || Objects.equals( table == null ? null : table.getRowUniformityStatus(), RowUniformityStatus.TC_UNIFORM );
      }
      catch( StatelessRowLoadUtil.PartitionAbortedException pae ) {
        // If partitioning aborts, the rows are partitioned again without normalization and marked
        // not normal, so one entry is still produced.
        produced = new StatelessRowLoadUtil().getPartitionedOrderedRowsMap( matchOperators, rows, false );
        rowsAreNormal = false;
      }

      if( !produced.containsKey( 0 ) ) {
        // Partition 0 must always be present
        produced.put( 0, new ArrayList<OrderedPersistenceAdapter>() );
      }

      // The partitioned rows are never modified after construction
      _rows = Collections.unmodifiableMap( produced );
      // The owning table is looked up again rather than reused, and its update time becomes the
      // entry's timestamp.
      owningTable = table == null ? null : RateTableEnhancement.getTableOwningFactors( table );
      _date = owningTable == null ? null : owningTable.getUpdateTime();
      _rowsNormal = rowsAreNormal;

      owningTable = table == null ? null : RateTableEnhancement.getTableOwningFactors( table );
      PCLoggerCategory.RTM.info( "Rate table cache populated: owning table " + (owningTable == null ? null : owningTable.getDisplayName()) + ", ID: " + (table == null ? null : table.getID()) );
    }

    public Map<Integer, List<OrderedPersistenceAdapter>> getRows() {
      return _rows;
    }

    public Date getDate() {
      return _date;
    }

    public Boolean isNormalized() {
      return _rowsNormal;
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType( this );
    }
  }

  @Override
  public CacheEntry getCachedRows( RateTable table ) {
    // Tables that resolve to the same owning table share one cache key and therefore one entry.
    RateTable owningTable = table == null ? null : RateTableEnhancement.getTableOwningFactors( table );
    CacheEntry entry;
    try {
      entry = (CacheEntry) _cache.get( owningTable == null ? null : owningTable.getID() );
    }
    catch( ExecutionException e ) {
      throw rethrow( e );
    }
    owningTable = table == null ? null : RateTableEnhancement.getTableOwningFactors( table );
    // An entry built before the owning table's last update means eviction did not happen. Throwing
    // here keeps stale rows from being used for rating.
    if( entry._date.before( owningTable == null ? null : owningTable.getUpdateTime() ) ) {
      RateBook book = table.getRateBook();
      throw new IllegalStateException( "Cache entry for " + table.getDisplayName() + " in book " + (book == null ? null : book.getDisplayName()) + " is out of date and should have been evicted." );
    }
    return entry;
  }

  @Override
  public void cacheChanged( CacheChangeBatch changeBatch ) {
    // Only batches that contain RateTable changes are processed; changes to other entity types are
    // ignored.
    if( changeBatch.containsChangesFor( (IEntityType) TypeSystem.getByFullName( "entity.RateTable", "_default_" ) ) ) {
      Stream stream = Stream.of( changeBatch.getAllChangesFor( (IEntityType) TypeSystem.getByFullName( "entity.RateTable", "_default_" ) ) );
      // Only evict tables that are currently cached
      stream = stream.filter( new PredicateProxy( new KeyPresentFilter() ) );
      stream.forEach( new ConsumerProxy( new EvictBlock() ) );
    }
  }

  /**
   * Tests membership through asMap, which reads the map without triggering a load, so filtering
   * never fills the cache.
   */
  public class KeyPresentFilter extends Function1 {
    @Override
    public final Object invoke( Object o ) {
      CacheChange elt = (CacheChange) o;
      VersionedKey key = elt == null ? null : elt.getVersionKey();
      return _cache.asMap().containsKey( key == null ? null : key.getId() );
    }
  }

  public class EvictBlock extends Procedure1 {
    @Override
    public final void invoke( Object o ) {
      CacheChange elt = (CacheChange) o;
      VersionedKey key = elt == null ? null : elt.getVersionKey();
      PCLoggerCategory.RTM.debug( "GlobalCache.cacheChanged() invoked. Evicting cache entry for " + (key == null ? null : key.getId()) );
      // Invalidation removes the entry and fires the removal listener; the next getCachedRows for
      // that key rebuilds it from the database.
      _cache.invalidate( key == null ? null : key.getId() );
    }
  }

  /**
   * Same effect as invalidateAll, which logs and evicts every entry.
   */
  public void flushCaches() {
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    PCLoggerCategory.RTM.debug( "RateTableRowCache.invalidateAll() invoked. Evicting cache entry for all rate tables" );
    _cache.invalidateAll();
  }

  public void resetStatistics() {
  }

  @Override
  public void start( StartablePluginCallbackHandler pluginCallbackHandler, boolean serverIsHealthy ) {
    super.start( pluginCallbackHandler, serverIsHealthy );
    // Registration happens after the base start, and from then on getState reports Started.
    PLDependenciesGateway.getGlobalCache().addListener( this );
  }

  @Override
  public void stop( boolean serverIsHealthy ) {
    super.stop( serverIsHealthy );
    // The listener is removed before the cache is cleared, so no change notification arrives for
    // an emptied cache.
    PLDependenciesGateway.getGlobalCache().removeListener( this );
    invalidateAll();
  }

  @Override
  public StartablePluginState getState() {
    // State comes from listener registration with the global cache, not from the base plugin
    // class.
    return PLDependenciesGateway.getGlobalCache().isListener( this ) ? StartablePluginState.Started : StartablePluginState.Stopped;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType( this );
  }

  // Rethrows any throwable without requiring it to be declared
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T {
    // Type erasure makes the cast to T unchecked, so checked exceptions such as ExecutionException
    // leave without being declared or wrapped; the RuntimeException return type lets callers write
    // throw rethrow(e).
    throw (T) thrown;
  }

}

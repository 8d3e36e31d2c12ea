/*
 * Serves rate table definitions, per-column precision and scale limits, and column index schemas
 * from a RateTableDefinitionCacheState held by the base rarely-changing cache. Definition lookups
 * return clones added to the shared read-only bundle, while the limit and schema maps come
 * straight from the state. Registered CacheClearListeners are called after every flush and after
 * any change batch that includes RateTableDefinition changes. init builds a single instance and
 * registers it with PCDependencies.
 */
package com.elnovio.pc.domain.rating;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.system.internal.InternalMethods;
import com.elnovio.pl.system.bundle.ReadOnlyBundle;
import com.elnovio.pl.system.cache.CacheChangeBatch;
import com.elnovio.pl.system.cache.RarelyChangingBeanDataCache;

import entity.RateTableDefinition;

import gw.api.rating.cache.RateTableDefinitionCache;
import gw.api.system.PCConfigParameters;
import gw.api.system.PCLoggerCategory;
import gw.pl.persistence.core.Bundle;
import gw.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;

/**
 * Cache implementation for RateTableDefinitions
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class RateTableDefinitionCacheImpl extends RarelyChangingBeanDataCache<RateTableDefinitionCacheState> implements RateTableDefinitionCache
{
  final static Logger _logger = PCLoggerCategory.RTM;

  static RateTableDefinitionCacheImpl _instance;
  // Synchronized so listeners can be added and removed from any thread; notifyListeners copies it
  // under the same lock before calling out.
  Set<CacheClearListener> listeners = Collections.synchronizedSet(new HashSet<CacheClearListener>());

  public static void init()
  {
    if( _instance == null )
    {
      _instance = new RateTableDefinitionCacheImpl();
    }
    PCDependencies.setRateTableDefinitionCache( _instance );
  }

  @Override
  public RateTableDefinition findRateTableDefinition( String code, String line )
  {
    // Returns null when the line has no definitions or none with that table code.
    return cloneIfNotNull( getCacheState().getRateTable( code, line ), ReadOnlyBundle.getSharedInstance() );
  }

  @Override
  public List<RateTableDefinition> findAllRateTableDefinitions()
  {
    return cloneList( getCacheState().getAllRateTables(), ReadOnlyBundle.getSharedInstance() );
  }

  @Override
  public List<RateTableDefinition> findRateTableDefinitionsForLine( String line )
  {
    return cloneList( getCacheState().getRateTablesForLine( line ), ReadOnlyBundle.getSharedInstance() );
  }

  @Override
  public Map<String, Pair<Integer, Integer>> getRateTableColumnLimits( RateTableDefinition def )
  {
    // The state keys this map by the definition's entity name and returns its own map uncloned;
    // null if that entity name was never cached.
    return getCacheState().getRateTableColumnLimits( def );
  }

  @Override
  public Map<String,Integer> getRateTableSchema(RateTableDefinition def)
  {
    // Keyed by definition ID, so a definition absent when the state was built gives null.
    return getCacheState().getRateTableSchema( def );
  }


  @Override
  protected void cacheChanged( CacheChangeBatch batch )
  {
    // The base class handles the batch first; listeners are told only when the batch touches
    // RateTableDefinition.
    super.cacheChanged( batch );

    if( batch.containsChangesFor( RateTableDefinition.TYPE.get() ) )
    {
      _logger.debug( "RateTableDefinitionCacheImpl: Notifying listeners of CacheChangedBatch message containing changes for RateTableDefinition." );
      notifyListeners();
    }
  }

  @Override
  protected void flushCaches()
  {
    super.flushCaches();
    // Listeners run only after the base flush has finished.
    notifyListeners();
    _logger.debug( "RateTableDefinitionCacheImpl: Flushed caches and notified listeners." );
  }

  @Override
  public void addListener( CacheClearListener listener )
  {
    listeners.add( listener );
  }

  @Override
  public void removeListener( CacheClearListener listener )
  {
    listeners.remove( listener );
  }

  protected void notifyListeners()
  {
    final List<CacheClearListener> snapshot;
    synchronized( listeners )
    {
      // Copying under the lock lets listeners add or remove listeners during their callback
      // without disturbing the loop, and keeps the lock released while listener code runs.
      snapshot = new ArrayList<>( listeners );
    }
    for( CacheClearListener listener: snapshot )
    {
      listener.cacheCleared();
      _logger.debug( "RateTableDefinitionCacheImpl: Listener {} notified of cache clearing.", listener );
    }
  }

  /**
   * Clones and makes sure all of the RateTableDefinition instances in the list are registered
   * with the given bundle
   */
  private List<RateTableDefinition> cloneList( Collection<RateTableDefinition> defs, Bundle bundle )
  {
    final List<RateTableDefinition> vals = new ArrayList<>();
    // Both state methods that feed this return a non-null collection, which is empty for an
    // unknown line.
    for( RateTableDefinition d : defs )
    {
      vals.add( cloneIfNotNull( d, bundle ) );
    }
    return vals;
  }

  /**
   * Clones a RateTableDefinition and registers it with the given bundle
   */
  private RateTableDefinition cloneIfNotNull( RateTableDefinition def, Bundle bundle )
  {
    if(def==null){
      return null;
    }
    final RateTableDefinition newDef = (RateTableDefinition) InternalMethods.asRateTableDefinitionInternal( def ).cloneBeanForBundleTransfer();
    bundle.add( newDef );
    return newDef;
  }


  private RateTableDefinitionCacheImpl()
  {
    // Ties the base cache to the RateTableDefinition type and the configured maximum cache
    // duration.
    super( RateTableDefinition.TYPE, PCConfigParameters.RTMCacheMaxDuration );
  }

  @Override
  protected RateTableDefinitionCacheState createCacheState() throws Exception
  {
    // Each rebuild queries every definition and recomputes its schema and column scales.
    return new RateTableDefinitionCacheState();
  }
}

/*
 * Serves read-only rate books and calc routine definitions from a RateBookCacheState that the base
 * rarely-changing bean cache builds and holds. Each lookup reads the current state, clones every
 * bean it returns and adds each clone to the shared read-only bundle, so callers get copies rather
 * than the cached beans. init creates one instance on first call and registers it with
 * PCDependencies; later calls register that same instance again. A change batch that touches calc
 * routine definitions flushes the whole cache before the base class handles the batch.
 */
package com.elnovio.pc.domain.rating;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.system.internal.InternalMethods;
import com.elnovio.pl.system.bundle.ReadOnlyBundle;
import com.elnovio.pl.system.cache.CacheChangeBatch;
import com.elnovio.pl.system.cache.RarelyChangingBeanDataCache;

import entity.CalcRoutineDefinition;
import entity.RateBook;
import entity.RateTable;

import gw.api.rating.cache.RateBookCache;
import gw.api.system.PCConfigParameters;
import gw.pl.persistence.core.Bundle;
import gw.pl.persistence.core.Key;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("unused")
public class RateBookCacheImpl extends RarelyChangingBeanDataCache<RateBookCacheState> implements RateBookCache
{
  /**
   * Shared instance, null until init first runs and never replaced afterwards.
   */
  static RateBookCacheImpl _instance;

  public static void init()
  {
    if( _instance == null )
    {
      _instance = new RateBookCacheImpl();
    }
    PCDependencies.setRateBookCache( _instance );
  }

  @Override
  public List<RateBook> getAllRateBooks()
  {
    return cloneList( getCacheState().getAllRateBooks(), ReadOnlyBundle.getSharedInstance() );
  }

  @Override
  public List<RateBook> findRateBooksForLine( String line )
  {
    // The state returns this line's rate books followed by the generic ones, which have no policy
    // line; an unknown line still yields a new list holding the generic books.
    return cloneList( getCacheState().findRateBooksForLine( line ), ReadOnlyBundle.getSharedInstance() );
  }


  @Override
  public List<RateBook> findRateBooksForMultipleLines( String[] lineCodes )
  {
    // A line code given twice contributes its books twice, and the generic books are repeated once
    // per line code.
    return cloneList( getCacheState().findRateBooksForMultipleLines( lineCodes ), ReadOnlyBundle.getSharedInstance() );
  }

  @Override
  public RateTable loadReadOnlyRateTableByID( Key id )
  {
    // RateTables are loaded on demand into the shared read-only bundle, not kept in the cache state.
    return (RateTable) ReadOnlyBundle.getSharedInstance().loadBean( ( id ) );

  }

  @Override
  public CalcRoutineDefinition getCalcRoutine( Key rateBookID, String calcRoutineCode )
  {
    // Yields null when the rate book ID is not cached or has no routine with that code, since the
    // state lookup then returns null and the clone helper passes it through.
    return cloneIfNotNull( getCacheState().getMatchingCalcRoutinesFromRateBook( rateBookID, calcRoutineCode ), ReadOnlyBundle.getSharedInstance() );
  }

  /**
   * Clones and makes sure all of the RateBook instances in the list are registered
   * with the given bundle
   */
  private List<RateBook> cloneList( Collection<RateBook> defs, Bundle bundle )
  {
    final List<RateBook> vals = new ArrayList<RateBook>();
    // A null collection gives an empty list, so callers never receive null from the list lookups.
    if(defs!=null){
      for( RateBook d : defs )
      {
        vals.add( cloneIfNotNull( d, bundle ) );
      }
    }
    return vals;
  }

  /**
   * Clones a RateBook and registers it with the given bundle
   */
  private RateBook cloneIfNotNull( RateBook def, Bundle bundle )
  {
    if(def==null){
      return null;
    }
    // Only the clone is added to a bundle, so the bean held in the cache state is never registered
    // with one.
    final RateBook newDef = (RateBook) InternalMethods.asRateBookInternal( def ).cloneBeanForBundleTransfer();
    bundle.add( newDef );
    return newDef;
  }

  /**
   * Clones a CalcRoutineDefinition and registers it with the given bundle
   */
  private CalcRoutineDefinition cloneIfNotNull( CalcRoutineDefinition def, Bundle bundle )
  {
    if(def==null){
      return null;
    }
    final CalcRoutineDefinition newDef = (CalcRoutineDefinition) InternalMethods.asCalcRoutineDefinitionInternal( def ).cloneBeanForBundleTransfer();
    bundle.add( newDef );
    return newDef;
  }


  private RateBookCacheImpl()
  {
    // Ties the base cache to the RateBook entity type and the configured maximum cache duration.
    super( RateBook.TYPE, PCConfigParameters.RTMCacheMaxDuration );
  }

  @Override
  protected RateBookCacheState createCacheState() throws Exception
  {
    return new RateBookCacheState();
  }

  @Override
  protected void cacheChanged( CacheChangeBatch batch )
  {
    // Flushing drops the state, and with it the rate-book-to-routine map built from calc routine
    // rows, before the base class processes the batch.
    if( batch.containsChangesFor( CalcRoutineDefinition.TYPE.get() ) ) {
      // We got a change against calc routines. We need to flush our entire cache.
      flushCaches();
    }
    super.cacheChanged( batch );
  }

}

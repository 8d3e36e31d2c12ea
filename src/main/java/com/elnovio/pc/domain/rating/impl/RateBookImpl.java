/*
 * Resolves rate tables and calc routines by code across a rate book hierarchy. Each book lazily
 * builds a map from table code to table, and getTable walks the effective hierarchy using each
 * book's map. The effective hierarchy stops after the first book that is not a cascaded lookup.
 * The hierarchy must be set through setRateBookHierarchy before lookups can find anything.
 * beforeUpdate blocks saving an export-locked book unless the lock flag itself is changing.
 */
package com.elnovio.pc.domain.rating.impl;

import com.elnovio.pc.system.internal.InternalMethods;
import com.elnovio.pl.system.bundle.UpdateCallback;
import com.elnovio.pl.system.entity.proxy.AbstractEditableRetireableBeanProxy;
import com.elnovio.pl.system.locale.DisplayKey;

import entity.CalcRoutineDefinition;
import entity.RateBook;
import entity.RateTable;

import gw.api.system.PCDependenciesGateway;
import gw.api.system.PCLoggerCategory;
import gw.api.util.DisplayableException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import typekey.RateBookStatus;

public class RateBookImpl
  extends AbstractEditableRetireableBeanProxy
  implements RateBookInternalMethods, UpdateCallback
{
  @Override
  protected RateBook getOwner()
  {
    return (RateBook) super.getOwner();
  }

  public RateBookImpl( RateBook owner )
  {
    super( owner );
  }

  /**
   * volatile lets readers in getCachedTableMap see the fully built map once rebuildMap assigns it,
   * without taking the lock.
   */
  private volatile Map<String, RateTable> tableMap = null;
  private List<RateBook> rateBookHierarchy = new ArrayList<RateBook>();

  private void rebuildMap()
  {
    // The lock is the owner bean, and the null check is repeated inside it, so only one thread
    // builds the map. If two tables share a code, the one iterated later replaces the earlier one.
    synchronized( getOwner() )
    {
      if( tableMap == null )
      {
        Map<String, RateTable> map = new HashMap<String, RateTable>();
        for( RateTable t : getRateTables() )
        {
          map.put( t.getDefinition().getTableCode(), t );
        }
        tableMap = map;
      }
    }
  }

  @Override
  public Map<String, RateTable> getCachedTableMap()
  {
    if( tableMap == null )
    {
      rebuildMap();
    }
    return tableMap;
  }

  @Override
  public RateTable getTable( String code )
  {
    // An empty hierarchy only logs an error; the loop below then finds no book and the method
    // throws.
    if( rateBookHierarchy == null  || rateBookHierarchy.size() == 0)
    {
      PCLoggerCategory.RATEFLOW.error( "RateBook Hierarchy is not set for RateBook " + this.getDisplayName() + ".  Should use RateBook.selectRateBook(...)" );
    }

    for( RateBook rateBook : getRateBookHierarchy() )
    {
      RateTable table = InternalMethods.asRateBookInternal( rateBook ).getCachedTableMap().get( code );
      if( table != null )
      {
        return table;
      }
    }
    throw new IllegalStateException( "Rate book " + this.getDisplayName() + " does not contain table " + code );
  }

  @Deprecated
  @Override
  public CalcRoutineDefinition getCalcRoutineFromActiveRateBook( String code )
  {
    if( !getStatus().equals( RateBookStatus.TC_ACTIVE ) )
    {
      throw new IllegalStateException( "Ratebook " + this.getDisplayName() + " is not an active ratebook " + code );
    }

    // This deprecated lookup walks the full stored hierarchy and ignores the cascaded-lookup
    // cutoff that getTable applies.
    for( RateBook rateBook : rateBookHierarchy )
    {
      CalcRoutineDefinition calcRoutineDefinition = PCDependenciesGateway.getRateBookCache().getCalcRoutine( rateBook.getID(), code );
      if( calcRoutineDefinition != null )
      {
        return calcRoutineDefinition;
      }
    }
    throw new IllegalStateException( new DisplayKey( "Java.Web.Rating.Errors.MissingCalcRoutineCode" ).localize( getOwner().getBookCode() + " v. " + getOwner().getBookEdition(), code ) );
  }

  @Override
  public List<RateBook> getRateBookHierarchy()
  {
    List<RateBook> effectiveRateBookHierarchy = new ArrayList<RateBook>();
    // Example: for books A (cascaded), B (not cascaded) and C, the result is [A, B]. B is
    // included, but nothing after it is.
    boolean cascadedLookupFlag = true;

    for( RateBook rateBook : rateBookHierarchy )
    {
      if( cascadedLookupFlag )
      {
        effectiveRateBookHierarchy.add( rateBook );

        if( !rateBook.isCascadedLookup() )
        {
          cascadedLookupFlag = false;
        }
      }
    }
    return effectiveRateBookHierarchy;
  }

  @Override
  public void setRateBookHierarchy( List<RateBook> rateBookHierarchy )
  {
    // The caller's list is stored as given, so later changes the caller makes to it change this
    // book's lookups.
    this.rateBookHierarchy = rateBookHierarchy;
  }

  @Override
  public void beforeUpdate()
  {
    // Saving is refused while the book is export-locked, unless the export-lock field is part of
    // this change. Locking or unlocking therefore still goes through.
    if( !isFieldChanged( RateBook.EXPORTLOCK_PROP.get() ) && getOwner().isExportLock() )
    {
      throw new DisplayableException( new DisplayKey( "Web.Rating.Errors.CannotUpdateRateBookLockedForExport" ).localize() );
    }
  }

  private RateTable[] getRateTables()
  {
    return getOwner().getRateTables();
  }

  private RateBookStatus getStatus()
  {
    return getOwner().getStatus();
  }
}

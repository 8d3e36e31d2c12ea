/*
 * Caches derived data for a rate table definition. Match ops are sorted by the lowest sort order
 * among their parameter columns and indexed by name. These caches are rebuilt whenever the bean
 * has changed, and a listener on every op discards them when the bundle is cleared. Column
 * precision and scale come from the definition cache, falling back to the entity's scale map. The
 * covering index type is worked out from the custom entity's index metadata, compared against the
 * param and factor columns.
 */
package com.elnovio.pc.domain.rating.impl;

import com.elnovio.commons.entity.type2.IEntityPropInfoInternal;
import com.elnovio.commons.entity.type2.IEntityTypeInternal;
import com.elnovio.commons.metadata.schema.dm2.IndexColNode;
import com.elnovio.commons.metadata.schema.dm2.IndexNode;
import com.elnovio.pc.domain.rating.RateTableDefinitionCacheState;
import com.elnovio.pc.domain.rating.RateTableDefinitionPublicMethods;
import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.system.internal.InternalMethods;
import com.elnovio.pl.system.entity.proxy.AbstractEditableRetireableBeanProxy;

import entity.RateTableColumn;
import entity.RateTableDefinition;
import entity.RateTableMatchOp;

import gw.api.locale.DisplayKey;
import gw.entity.IEntityPropertyInfo;
import gw.lang.reflect.IPropertyInfo;
import gw.lang.reflect.TypeSystem;
import gw.pc.rating.entity.CoveringIndexType;
import gw.rating.rtm.InvalidCustomRateTableException;
import gw.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RateTableDefinitionImpl
  extends AbstractEditableRetireableBeanProxy
  implements RateTableDefinitionPublicMethods
{
  public RateTableDefinitionImpl( RateTableDefinition owner )
  {
    super( owner );
  }

  @Override
  protected RateTableDefinition getOwner()
  {
    return (RateTableDefinition) super.getOwner();
  }

  private Pair<Integer, Integer> getRateTableColumnLimits( String columnName )
  {
    // Lookup order is the definition cache first, then the scale map for the entity name. The
    // result is null if both miss, which also prints to stderr, or if the column is not in the
    // map.
    Map<String, Pair<Integer, Integer>> rateTableColumnLimits = PCDependencies.getRateTableDefinitionCache().getRateTableColumnLimits( this.getOwner() );
    if( rateTableColumnLimits == null )
    {
      rateTableColumnLimits = RateTableDefinitionCacheState.getScaleMapForEntity( getOwner().getEntityName() );
    }
    if( rateTableColumnLimits == null )
    {
      System.err.println( "Did not find rateTableColumnLimits for " + getOwner().getDisplayName() );
      return null;
    }
    return rateTableColumnLimits.get( columnName );
  }

  @Override
  public Integer getColumnScale( String columnName )
  {
    Pair<Integer, Integer> limits = getRateTableColumnLimits( columnName );
    // Each pair holds precision first and scale second; the precision getter below reads the other
    // half.
    return limits == null ? null : limits.getSecond();
  }

  @Override
  public Integer getColumnPrecision( String columnName )
  {
    Pair<Integer, Integer> limits = getRateTableColumnLimits( columnName );
    return limits == null ? null : limits.getFirst();
  }


  /**
   * With no columns the result stays Integer.MAX_VALUE, so a match op with no params sorts after
   * all others.
   */
  private static int getMinSortOrder( RateTableColumn[] cols )
  {
    int minOrder = Integer.MAX_VALUE;
    for( RateTableColumn col : cols )
    {
      minOrder = Math.min( minOrder, col.getSortOrder() );
    }
    return minOrder;
  }


  private List<RateTableMatchOp> sortedOpsList = null;
  private RateTableMatchOp[] sortedOps = null;
  private Map<String, RateTableMatchOp> matchOpByName = null;

  /**
   * Orders ops by their smallest param sort order. For example, an op with params ordered 4 and 2
   * has key 2, so it sorts before an op whose only param has order 3.
   */
  private static Comparator<RateTableMatchOp> comparator = new Comparator<RateTableMatchOp>()
  {
    @Override
    public int compare( final RateTableMatchOp a, final RateTableMatchOp b )
    {
      Integer aVal = getMinSortOrder( a.getParams() );
      Integer bVal = getMinSortOrder( b.getParams() );
      return aVal.compareTo( bVal );
    }
  };

  private RateTableMatchOp[] copyOps( RateTableMatchOp[] ops )
  {
    RateTableMatchOp[] newOps = new RateTableMatchOp[ops.length];
    System.arraycopy( ops, 0, newOps, 0, newOps.length );
    return newOps;
  }

  /**
   * One listener instance is shared by every op from a single sort. The flag makes only the first
   * notification clear the caches and detach the listener from each op.
   */
  private class BundleClearListenerImpl
    implements RateTableMatchOpInternalMethods.BundleClearListener
  {
    boolean clearedMatchOps;

    @Override
    public void bundleCleared()
    {
      if( !clearedMatchOps )
      {
        if( sortedOps != null )
        {
          for( RateTableMatchOp matchOp : sortedOps )
          {
            InternalMethods.asRateTableMatchOpInternal( matchOp ).removeListener();
          }
        }
        sortedOpsList = null;
        sortedOps = null;
        matchOpByName = null;
        clearedMatchOps = true;
      }
    }
  }
  private void makeSortedOps()
  {
    synchronized( this )
    {
      // The condition is checked again under the lock. While the bean has changes, every call
      // rebuilds the caches rather than reusing them.
      if( sortedOps == null || isBeanChanged() )
      {
        RateTableMatchOp[] ops = copyOps( getMatchOps() );
        // Two ops are swapped directly instead of calling Arrays.sort. Equal keys keep their order
        // in both paths, since the swap needs a strictly positive comparison and Arrays.sort on
        // objects is stable.
        if( ops.length == 2 )
        {
          if( comparator.compare( ops[0], ops[1] ) > 0 )
          {
            RateTableMatchOp tmp = ops[0];
            ops[0] = ops[1];
            ops[1] = tmp;
          }
        }
        else if( ops.length > 2 )
        {
          Arrays.sort( ops, comparator );
        }
        BundleClearListenerImpl bundleClearListener = new BundleClearListenerImpl();
        for( RateTableMatchOp matchOp : ops )
        {
          InternalMethods.asRateTableMatchOpInternal( matchOp ).setListener( bundleClearListener );
        }
        sortedOps = ops;
        // The list is a read-only view backed by the sorted array.
        sortedOpsList = Collections.unmodifiableList( Arrays.asList( ops ) );
        matchOpByName = new HashMap<String, RateTableMatchOp>();
        for( RateTableMatchOp op : ops )
        {
          // If two ops share a name, the later one in sorted order wins the lookup.
          matchOpByName.put( op.getName(), op );
        }
      }
    }
  }

  /* Select best index for this table based on:
  *  1) All Covering Indexes
  *  2) One with best chance of being selected for a require table match operation
  *  3) Anything else */
  private CoveringIndexType cachedCoveringIndexType = null;

  @Override
  public CoveringIndexType getCoveringIndexType()
  {
    // The classification is computed on the first call and kept in cachedCoveringIndexType for
    // later calls.
    if( cachedCoveringIndexType == null )
    {
      Set<String> paramFields = getParamFields();
      Set<String> factorFields = getPhysicalFields( getFactors() );

      IEntityTypeInternal entityType = (IEntityTypeInternal) TypeSystem.getByFullNameIfValid( "entity." + getEntityName() );
      if( entityType == null )
      {
        throw new InvalidCustomRateTableException( DisplayKey.get( "Web.Rating.Errors.CustomEntityDoesNotExist", getEntityName() ) );
      }
      Iterable<? extends IndexNode> indexes = entityType.getMetadataNode().getIndexes();
      CoveringIndexType bestSeen = CoveringIndexType.NONE;
      // Indexes without the RateTable column are skipped. An index holding every param column
      // gives PARAMS, and if it also holds every factor column the result is PARAMS_AND_FACTORS at
      // once. Any other RateTable index gives RATETABLE, but only if nothing better was seen.
      // Example: for params {A,B} and factors {F}, an index (RateTable,A,B) gives PARAMS, while
      // (RateTable,A,B,F) gives PARAMS_AND_FACTORS.
      for( IndexNode idx : indexes )
      {
        Set<String> indexFields = getIndexFields( idx );
        if( !indexFields.contains( "RateTable" ) )
        {
          //indexes without the RateTable key column are not of interest here
          continue;
        }
        if( indexFields.containsAll( paramFields ) )
        {
          bestSeen = CoveringIndexType.PARAMS;
          if( indexFields.containsAll( factorFields ) )
          {
            return CoveringIndexType.PARAMS_AND_FACTORS;
          }
        }
        else if( bestSeen == CoveringIndexType.NONE )
        {
          bestSeen = CoveringIndexType.RATETABLE;
        }
      }
      cachedCoveringIndexType = bestSeen;
    }
    return cachedCoveringIndexType;
  }


  @Override
  public RateTableMatchOp[] getSortedMatchOpArray()
  {
    // Rebuilds under the same conditions as the other two getters; makeSortedOps refreshes all
    // three caches together.
    if( sortedOps == null || isBeanChanged() )
    {
      makeSortedOps();
    }
    return sortedOps;
  }

  @Override
  public List<RateTableMatchOp> getSortedMatchOps()
  {
    if( sortedOpsList == null || isBeanChanged() )
    {
      makeSortedOps();
    }
    return sortedOpsList;
  }

  @Override
  public RateTableMatchOp getNamedMatchOp( String name )
  {
    if( matchOpByName == null || isBeanChanged() )
    {
      makeSortedOps();
    }
    // Returns null when no match op has that name.
    return matchOpByName.get( name );
  }

  /**
   * Returns the database column properties named TableCode or PolicyLine
   */
  private static List<IEntityPropInfoInternal> filteredProperties()
  {
    // Only entity properties that map to database columns are considered.
    List<? extends IPropertyInfo> props = RateTableDefinition.TYPE.get().getTypeInfo().getProperties();
    List<IEntityPropInfoInternal> results = new ArrayList<IEntityPropInfoInternal>( 2 );
    for( IPropertyInfo p : props )
    {
      if( p instanceof IEntityPropertyInfo )
      {
        IEntityPropInfoInternal entityProp = (IEntityPropInfoInternal) com.elnovio.pl.system.internal.InternalMethods.asIEntityPropInfoInternal( (IEntityPropertyInfo) p );
        if( !entityProp.isColumn() )
        {
          continue;
        }
        String columnName = entityProp.getColumnName();
        if( columnName.equals( "TableCode" ) || columnName.equals( "PolicyLine" ) )
        {
          results.add( entityProp );
        }
      }
    }
    return Collections.unmodifiableList( results );
  }

  /**
   * Computed once when the class loads, from the RateTableDefinition type info.
   */
  private static final List<IEntityPropInfoInternal> UNIQUE_KEY_PROPERTIES = filteredProperties();

  Set<String> getIndexFields( IndexNode idx )
  {
    Set<String> fields = new HashSet<String>();
    for( IndexColNode col : idx.getColumns() )
    {
      fields.add( col.getName() );
    }
    return fields;
  }

  Set<String> getPhysicalFields( RateTableColumn[] cols )
  {
    Set<String> fields = new HashSet<String>();
    for( RateTableColumn c : cols )
    {
      fields.add( c.getPhysicalColumnName() );
    }
    return fields;
  }

  /**
   * Collects the physical columns of every match op's params; a column used by several ops appears
   * once in the set.
   */
  Set<String> getParamFields()
  {
    List<RateTableColumn> cols = new ArrayList<RateTableColumn>();
    for( RateTableMatchOp op : getMatchOps() )
    {
      for( RateTableColumn c : op.getParams() )
      {
        cols.add( c );
      }
    }
    return getPhysicalFields( cols.toArray( new RateTableColumn[cols.size()] ) );
  }

  private String getEntityName()
  {
    return getOwner().getEntityName();
  }

  private RateTableColumn[] getFactors()
  {
    return getOwner().getFactors();
  }

  private RateTableMatchOp[] getMatchOps()
  {
    return getOwner().getMatchOps();
  }
}

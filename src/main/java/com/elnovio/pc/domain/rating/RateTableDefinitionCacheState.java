package com.elnovio.pc.domain.rating;

import com.google.common.annotations.VisibleForTesting;
import com.elnovio.commons.profiler.Profiler;
import com.elnovio.pc.domain.preload.RateTableDefinitionPreloader;
import com.elnovio.pl.system.database.DatabaseDependencies;
import com.elnovio.pl.system.database.datamodel.DBColumn;
import com.elnovio.pl.system.database.datamodel.DBTable;

import entity.RateTableColumn;
import entity.RateTableDefinition;
import entity.RateTableMatchOp;

import gw.api.database.IQueryBeanResult;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.profiler.PCProfilerTag;
import gw.api.profiler.ProfilerFrame;
import gw.datatype.IConstrainedDataType;
import gw.entity.IEntityType;
import gw.lang.reflect.TypeSystem;
import gw.pl.persistence.core.Key;
import gw.util.Pair;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The state of the rate table cache
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class RateTableDefinitionCacheState
{
  /**
   * Line specific rate tables.
   */
  private final Map<String, Map<String, RateTableDefinition>> _cache = new HashMap<>();

  /**
   * Stores the scale and precision of the columns of the underlying physical tables for each RateTableDefinition
   */
  private final Map<String, Map<String, Pair<Integer, Integer>>> _columnScales = new HashMap<>();

  // Keyed by definition ID. Each map links a physical column name to its position, with parameters
  // first and factors after.
  private final Map<Key, Map<String, Integer>> _schema = new HashMap<>();

  /**
   * Gets the cached rate table definition with the given table code for a policy line code. Please see the description
   * of RateTableDefinitionCache for more details as to what exactly is contained within the set.
   * @param code The table code for the table to find.
   * @param line The line code for the table to find
   * @return The matching table, or null if none is found.
   */
  public RateTableDefinition getRateTable( String code, String line )
  {
    // An unknown line returns null instead of throwing. Definitions with a null policy line sit
    // under the null key.
    return _cache.getOrDefault( line, Collections.<String, RateTableDefinition>emptyMap() ).get( code );
  }

  /**
   * Gets the cached rate tables for a policy line code. Please see the description of RateTableDefinitionCache for
   * more details as to what exactly is contained within the set.
   * @param line The line code for the tables to find
   * @return The matching rate tables
   */
  public Collection<RateTableDefinition> getRateTablesForLine( String line )
  {
    // Returns a live view of the internal map's values.
    return _cache.getOrDefault( line, Collections.<String, RateTableDefinition>emptyMap() ).values();
  }

  /**
   * Gets all rate tables.
   * @return All rate tables.
   */
  public Collection<RateTableDefinition> getAllRateTables()
  {
    List<RateTableDefinition> result = new LinkedList<>();
    for( Map<String, RateTableDefinition> l : _cache.values())
    {
      result.addAll( l.values() );
    }
    return result;
  }


  // Keyed by entity name and shared by all definitions of that entity.
  public Map<String, Pair<Integer, Integer>> getRateTableColumnLimits(RateTableDefinition def) {
     //The key is the entity name of the RateTableDefinition
      return _columnScales.get( def.getEntityName() );
  }
  
  public Map<String, Integer> getRateTableSchema( RateTableDefinition def)
  {
    // Null for definitions not loaded into this state.
    return _schema.get( def.getID() );
  }

  /**
   *
   * Perform all up-front initialization required to build the initial state of the RateTableDefinitionCache.
   *
   */
  public RateTableDefinitionCacheState()
  {
    ProfilerFrame frame = Profiler.push( PCProfilerTag.CREATE_RATE_TABLE_DEFINITION_CACHE_STATE );

    try{
    for( RateTableDefinition r : getAllRateTablesFromDB() )
    {

      Map<String, RateTableDefinition> l = _cache.get( r.getPolicyLine() );
      if( l == null )
      {
        l = new HashMap<>();
        // A later definition with the same line and table code replaces the earlier one.
        _cache.put( ( r.getPolicyLine() ), l );
      }

      l.put( ( r.getTableCode() ), r );

      _schema.put( r.getID(), buildSchemaForTableDef( r ) );

      // Computed once per entity name. A null result still counts as present, so a failed lookup
      // is not retried.
      if( ! _columnScales.containsKey( r.getEntityName() ) )
      {
        _columnScales.put( r.getEntityName(), getScaleMapForEntity( r.getEntityName() ) );
      }
    }
    }
    finally
    {
      // Popped in finally so the profiler frame stack stays balanced if loading fails.
      Profiler.pop( frame );
    }

  }
  

  public static Map<String, Pair<Integer, Integer>> getScaleMapForEntity(String entityName) {
  try
  {
    IEntityType entityType = (IEntityType) TypeSystem.getByRelativeName( entityName );
    DBTable dbTable = DatabaseDependencies.getDatabase().getDataModel().getDBTable( entityType );
    Map<String, Pair<Integer, Integer>> scaleMap = new HashMap<String, Pair<Integer, Integer>>();
    for( DBColumn column : dbTable.getPhysicalColumns() )
    {
      IConstrainedDataType dataType = column.getDataType().asConstrainedDataType();
      Integer scale = dataType.getScale( null, null );
      Integer precision = dataType.getPrecision( null, null );
      // The pair order is (precision, scale).
      scaleMap.put( column.getName(), Pair.make( precision, scale ) );
    }
    return scaleMap;
  }
  catch( ClassNotFoundException cnf )
  {
    // An entity name that does not resolve to a type gives null, and that null is then cached.
    return null;
  }
  }

  public static Map<String, Integer> buildSchemaForTableDef(RateTableDefinition def)
  {
    // Positions follow match-op order, then factor sort order. For example, ops with params [a,b]
    // and [c], plus factors x(sortOrder 2) and y(sortOrder 1), give a=0, b=1, c=2, y=3, x=4. A
    // repeated column name keeps its last index.
    int index=0;
    Map<String, Integer> schema = new HashMap<>();

    for(RateTableMatchOp matchOp : def.getSortedMatchOpArray()){
      for(RateTableColumn parameter : matchOp.sortedParams()){
        schema.put( parameter.getPhysicalColumnName(), index++ );
      }
    }

    RateTableColumn[] factors = def.getFactors();
    // Sorts the array from getFactors in place. A null sort order makes the comparator throw.
    Arrays.sort( factors, Comparator.comparing( RateTableColumn::getSortOrder ) );

    for(RateTableColumn factor : factors){
      schema.put( factor.getPhysicalColumnName(), index++ );
    }



    return Collections.unmodifiableMap(schema);
  }

  @VisibleForTesting
  IQueryBeanResult<RateTableDefinition> getAllRateTablesFromDB()
  {
    Query<RateTableDefinition> query = Queries.createQuery( RateTableDefinition.TYPE.get() );
    IQueryBeanResult<RateTableDefinition> result = query.select();

    // Factors, match ops and their params are preloaded for all definitions before the constructor
    // walks them in buildSchemaForTableDef.
    RateTableDefinitionPreloader preloader = new RateTableDefinitionPreloader( result );
    preloader.loadFactors();
    preloader.loadMatchOps().loadParams();

    return result;
  }

}

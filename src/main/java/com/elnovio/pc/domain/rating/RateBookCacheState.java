package com.elnovio.pc.domain.rating;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;

import entity.CalcRoutineDefinition;
import entity.RateBook;
import entity.RateBookCalcRoutine;

import gw.api.database.IQueryBeanResult;
import gw.api.database.InOperation;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.api.database.SubselectOption;
import gw.pl.persistence.core.Key;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of the rate book cache
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class RateBookCacheState
{
  /**
   * Line specific rate books.
   */
  private final ImmutableListMultimap<String, RateBook> _lineSpecificRateBooks;

  // Rate books with a null policy line; they are appended to every per-line lookup.
  private final ImmutableList<RateBook> _genericRateBooks;

  /**
   * rate routines.
   */
  private final ImmutableMap<Key, ImmutableMap<String, CalcRoutineDefinition>> _rateRoutineCache;


  /**
   * Gets all line-specific rate books.
   * @return All line-specific rate books.
   */
  public List<RateBook> getAllRateBooks()
  {
    // Only line-specific books are returned; generic books are not part of this list.
    return new ArrayList<>( _lineSpecificRateBooks.values() );
  }


  /**
   * Gets the read-only rate books for a policy line code. Please see the description of RateBookCache for more details
   * as to what exactly is contained within the set.
   * @param lineCode The line code for which to find matching rate books.
   * @return The matching rate books followed by the generic rate books; never null.
   */
  public List<RateBook> findRateBooksForLine( String lineCode )
  {
    // ImmutableListMultimap.get never returns null, so an unknown line code yields only the
    // generic books.
    List<RateBook> lineSpecificRateBooks = _lineSpecificRateBooks.get( lineCode );

    List<RateBook> results = new ArrayList<>( lineSpecificRateBooks.size() + _genericRateBooks.size() );
    results.addAll( lineSpecificRateBooks );
    results.addAll( _genericRateBooks );
    return results;
  }

  /**
   * Gets the read-only rate books for a list of policy line codes. Please see the description of RateBookCache for more details
   * as to what exactly is contained within the set.
   * @param lineCodes The line codes for which to find matching rate books.
   * @return The matching rate books; never null.
   */
  public List<RateBook> findRateBooksForMultipleLines( String[] lineCodes )
  {
    List<RateBook> results = new ArrayList<>();

    // Generic books are appended once per line code and never de-duplicated. For example, with 2
    // line codes and 3 generic books, the generic books make up 6 entries. A null array throws.
    for( String line: lineCodes) {
      results.addAll(findRateBooksForLine(line));
    }

    return results;
  }

  public RateBookCacheState()
  {
    ImmutableListMultimap.Builder<String, RateBook> lineSpecificRateBooks = ImmutableListMultimap.builder();
    ImmutableList.Builder<RateBook> genericRateBooks = ImmutableList.builder();
    // We will build up the RateBookToRoutineCache in the constructor
    ImmutableMap.Builder<Key, ImmutableMap<String, CalcRoutineDefinition>> routineCacheBuilder = ImmutableMap.builder();


    Query<RateBook> query = Queries.createQuery( RateBook.TYPE.get() );
    IQueryBeanResult<RateBook> result = query.select();
    // Loop through all matching rate books to:
    // 1. Populate the line-specific rate books for quick access at runtime, and
    // 2. Populate the routine cache for quick lookup when the Rate Engine needs to lookup the routine to use
    for( RateBook r: result)
    {
      final String policyLine = r.getPolicyLine();
      // A null policy line is what marks a book as generic.
      if( policyLine == null )
      {
        genericRateBooks.add( r );
      }
      else
      {
        lineSpecificRateBooks.put( policyLine, r );
      }

      // One routine query runs per rate book, so building the state costs 1 + N queries.
      Query<RateBookCalcRoutine> rateBookCalcRoutineSubselect = Queries.createQuery( RateBookCalcRoutine.TYPE.get() );
      rateBookCalcRoutineSubselect.compare( RateBookCalcRoutine.RATEBOOK_PROP.get(), Relop.Equals, r);
      Query<CalcRoutineDefinition> routineQuery = Queries.createQuery( CalcRoutineDefinition.TYPE.get() );
      // search for all the calc routine definitions which are linked to the given rate book
      routineQuery.subselect( CalcRoutineDefinition.ID_PROP.get(), InOperation.CompareIn,rateBookCalcRoutineSubselect,
              RateBookCalcRoutine.CALCROUTINEDEFINITION_PROP.get(), new SubselectOption[0] );
      final ImmutableMap.Builder<String, CalcRoutineDefinition> rateRoutineMapBuilder = ImmutableMap.builder();
      for(CalcRoutineDefinition calcRoutineDefinition : routineQuery.select()){
        // ImmutableMap.Builder rejects duplicate or null keys when it builds, so two linked
        // routines with the same code make construction fail.
        rateRoutineMapBuilder.put(calcRoutineDefinition.getCode(),calcRoutineDefinition);
      }
      // Every book gets an entry, even one with no routines, which is an empty map.
      routineCacheBuilder.put( r.getID(), rateRoutineMapBuilder.build() );
    }
    _lineSpecificRateBooks = lineSpecificRateBooks.build();
    _genericRateBooks = genericRateBooks.build();
    _rateRoutineCache = routineCacheBuilder.build();
  }

  public CalcRoutineDefinition getMatchingCalcRoutinesFromRateBook( Key rateBookID, String calcRoutineCode )
  {
    // An unknown book ID or routine code returns null.
    return _rateRoutineCache.getOrDefault(rateBookID, ImmutableMap.of()).getOrDefault(calcRoutineCode, null);
  }

}

package gw.api.domain.note.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.domain.note.impl.NoteComparator;
import com.elnovio.pl.system.internal.InternalMethods;
import com.elnovio.pl.system.query.Finder;

import entity.Account;
import entity.Note;
import entity.NoteSearchCriteria;
import entity.Policy;

import gw.api.database.IQuery;
import gw.api.database.IQueryBeanResult;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.api.domain.note.NoteFinder;

import java.util.Arrays;

import typekey.SortByRange;

public class NoteFinderImpl extends Finder implements NoteFinder
{
  /**
   * Registers a new instance as the note finder held by PCDependencies.
   */
  public static void init()
  {
    PCDependencies.setNoteFinder(new NoteFinderImpl());
  }

  @Override
  public IQueryBeanResult<Note> findNotesByCriteria(NoteSearchCriteria criteria)
  {
    // The same criteria object supplies both the restrictions and the sort field and direction.
    IQuery query = criteria.addCriteria();
    return sortQuery(query, criteria);
  }

  @Override
  public IQueryBeanResult<Note> findNotesByAccount(Account account){
    Query<Note> query = Queries.createQuery(Note.TYPE.get());
    query.compare(Note.ACCOUNT_PROP.get(), Relop.Equals, account);
    return query.select();
  }

  @Override
  public IQueryBeanResult<Note> findNotesByPolicy(Policy policy){
    Query<Note> query = Queries.createQuery(Note.TYPE.get());
    query.compare(Note.POLICY_PROP.get(), Relop.Equals, policy);
    return query.select();
  }


  /**
   * Method for adding a sort to a query based upon passed in search criteria
   * @param query
   *        note query to which sort should be added
   * @param criteria
   *        sort data
   * @return an IQueryBeanResult of notes sorted by the passed in criteria
   */
  protected IQueryBeanResult<Note> sortQuery (IQuery<Note> query, NoteSearchCriteria criteria)
  {
    SortByRange sortBy = criteria.getSortBy();
    boolean sortAscending = criteria.isSortAscending();
    NoteComparator comparator = new NoteComparator(sortBy, sortAscending);
    IQueryBeanResult<Note> qp = query.select();
    // Ordering is applied to the result after select, using the columns NoteComparator derives
    // from the criteria's sort field and direction.
    InternalMethods.asIQueryResultInternal(qp).orderBy(Arrays.asList(comparator.getOrderByColumns()));

    return qp;
  }
}

/*
 * Contract for finding notes by search criteria, account or policy; NoteFinderImpl registers
 * itself with PCDependencies as the implementation.
 */
package gw.api.domain.note;

import entity.Account;
import entity.Note;
import entity.NoteSearchCriteria;
import entity.Policy;

import gw.api.database.IQueryBeanResult;

public interface NoteFinder {
  IQueryBeanResult<Note> findNotesByCriteria(NoteSearchCriteria criteria);
  IQueryBeanResult<Note> findNotesByAccount(Account account);
  IQueryBeanResult<Note> findNotesByPolicy(Policy policy);
}

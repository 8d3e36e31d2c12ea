/*
 * Keeps the current user's recently viewed contacts in a bounded buffer, saved to a user
 * preference as '|'-separated contact IDs. Loading splits that string, fetches all the contacts in
 * one query, restores the input order and replays them oldest first without saving. add and remove
 * change the buffer, then write the string back when it differs. The buffer drops its oldest entry
 * once full.
 */
package com.elnovio.pc.web.controller;

import com.elnovio.pl.system.logging.PLLoggerCategory;

import entity.Contact;

import gw.api.database.BeanCacheControl;
import gw.api.database.IQueryBeanResult;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.system.PCConfigParameters;
import gw.api.system.PCLoggerCategory;
import gw.api.web.userpreference.UserPreferencesOfCurrentUser;
import gw.internal.ext.org.apache.commons.collections.buffer.CircularFifoBuffer;
import gw.pl.persistence.core.Key;
import gw.pl.util.ArgCheck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

public class ContactList {
  public static final int MAXIMUM_LIST_SIZE = 10;
  private CircularFifoBuffer _items;
  private ContactInfo _mostRecentItem = null;

  public ContactList() {
    loadContactList();
  }

  public ContactInfo[] getItems() {
    // Reversal turns the buffer's oldest-to-newest order into newest first.
    ContactInfo[] contactInfos = (ContactInfo[]) _items.toArray(new ContactInfo[_items.size()]);
    ArrayUtils.reverse(contactInfos);
    return contactInfos;
  }

  public ContactInfo getMostRecentItem() {
    return _mostRecentItem;
  }

  public void add(Contact contact) {
    add(createContactInfo(contact));
  }

  void add(ContactInfo contactInfo) {
    addNoPersist(contactInfo);
    saveList();
  }

  private void addNoPersist(Contact contact) {
    addNoPersist(createContactInfo(contact));
  }

  @NotNull
  protected ContactInfo createContactInfo(Contact contact) {
    return new ContactInfo(contact);
  }

  void addNoPersist(ContactInfo info) {
    // Dropping an equal entry first moves a re-added contact to the newest end instead of holding
    // it twice.
    _items.remove(info);
    _items.add(info);
    _mostRecentItem = info;
  }

  public void remove(Contact contact) {
    // Builds a new ContactInfo to find the entry, so removal relies on equals between items.
    ContactInfo toRemove = createContactInfo(contact);
    remove(toRemove);
  }

  public void remove(ContactInfo toRemove) {
    _items.remove(toRemove);
    saveList();
  }

  public void clear() {
    // Unlike remove, clear does not write the preference, so a later load brings back the saved
    // list.
    _items.clear();
  }

  public int size() {
    return _items.size();
  }

  public static int getMaximumSize() {
    UserPreferencesOfCurrentUser userPreferences = new UserPreferencesOfCurrentUser();
    Integer maxContacts = userPreferences.getMaxRecentContacts();
    // A missing, zero or negative preference falls back to the configuration parameter.
    return maxContacts != null && maxContacts > 0 ? maxContacts : PCConfigParameters.MaxRecentContacts.getValue();
  }

  void loadContactList() {
    int maximumSize = getMaximumSize();
    _items = new CircularFifoBuffer(maximumSize);

    UserPreferencesOfCurrentUser userPreferences = new UserPreferencesOfCurrentUser();
    try {
      String[] contactIdStrings = StringUtils.split(userPreferences.getLastContacts(), '|');
      if (contactIdStrings != null) {
        createItems(contactIdStrings);
      }
    } catch (RuntimeException e) {
      PLLoggerCategory.UI.error("Could not restore ContactList", e);
      // Any runtime failure while restoring leaves an empty list rather than a partial one.
      _items.clear();
    }
  }

  protected void createItems(String[] contactIdStrings) {
    Contact[] contacts = findContactsById(contactIdStrings);
    // Null slots, from invalid or unmatched IDs, are skipped.
    Arrays.stream(contacts).filter(Objects::nonNull).forEach(this::addNoPersist);
  }

  private Contact[] findContactsById(String[] idValues) {
    ArgCheck.nonNull(idValues, "idValues");
    Iterator<Contact> iterator = findMatchingContactsOnly(idValues);
    return constructResults(idValues, iterator);
  }

  private Iterator<Contact> findMatchingContactsOnly(String[] idValues) {
    Query<Contact> q = Queries.createQuery(Contact.TYPE.get());
    List<Key> idList = new ArrayList<>(idValues.length);
    for (String idValue : idValues) {
      try {
        // Non-numeric entries are logged and left out of the query instead of aborting the whole
        // load.
        Key id = new Key(Contact.TYPE.get(), Long.parseLong(idValue));
        idList.add(id);
      } catch (Exception e) {
        PCLoggerCategory.UI.info("Invalid key value encountered while loading contact list: " + idValue, e);
      }
    }
    // One IN query fetches all the listed contacts; with no ordering, rows come back in no
    // guaranteed order.
    q.compareIn(Contact.ID_PROP.get(), idList);
    IQueryBeanResult<Contact> qp = q.select();
    qp.setCacheControl(BeanCacheControl.LOAD_USING_AND_UPDATE_GLOBAL_CACHE);
    return qp.iterator();
  }

  private Contact[] constructResults(String[] idValues, Iterator<Contact> iterator) {
    Map<String, Contact> map = new HashMap<>(idValues.length);
    while (iterator.hasNext()) {
      Contact contact = iterator.next();
      // The map is keyed by the same decimal-string form used when saving IDs, so lookups line up
      // with the input strings.
      map.put(ContactInfo.getKeyForContact(contact), contact);
    }
    Contact[] res = new Contact[idValues.length];
    for (int i = 0; i < idValues.length; i++) {
      // Restores input order: for ["5", "x", "7"] where only contact 5 exists, the result is
      // [contact 5, null, null].
      res[i] = map.get(idValues[i]);
    }
    return res;
  }

  private void saveList() {
    StringBuilder lastContacts = new StringBuilder();
    for (Object item : _items) {
      ContactInfo contactInfo = (ContactInfo) item;
      if (lastContacts.length() > 0) {
        lastContacts.append('|');
      }
      lastContacts.append(contactInfo.serialize());
    }
    UserPreferencesOfCurrentUser userPreferences = new UserPreferencesOfCurrentUser();
    // Writes and commits only when the joined IDs differ from the stored value.
    if (!StringUtils.equals(lastContacts.toString(), userPreferences.getLastContacts())) {
      userPreferences.setLastContacts(lastContacts.toString());
      userPreferences.commitUserPreferences();
    }
  }
}

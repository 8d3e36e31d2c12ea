/*
 * Session item for one contact, keyed by the contact's numeric database ID as a decimal string (ID
 * 12345 gives "12345") and labelled with its display name. Navigation reads the contact again by
 * that ID. If the row no longer exists, it drops the item from the session's contact list, and it
 * checks view permission before forwarding.
 */
package com.elnovio.pc.web.controller;

import com.elnovio.pc.web.navigation.PCConstructors;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.web.navigation.Location;

import entity.Contact;
import entity.User;

import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.entity.IEntityType;
import gw.pl.persistence.core.Key;

public class ContactInfo extends SessionItem {
  private final String _key;
  private final String _label;

  protected ContactInfo(String key, String label) {
    _key = key;
    _label = label;
  }

  public ContactInfo(Contact contact) {
    this(getKeyForContact(contact), contact.getDisplayName());
  }

  @Override
  public String getKey() {
    return _key;
  }

  @Override
  public String getLabel() {
    return _label;
  }

  @Override
  public String serialize() {
    return getKey();
  }

  public static String getKeyForContact(Contact contact) {
    return Long.toString(contact.getID().getValue());
  }

  public Contact convertToContact() {
    IEntityType contactType = Contact.TYPE.get();
    Query<Contact> query = Queries.createQuery(contactType);
    // Parses the key back into a Contact Key; a key that is not a number throws
    // NumberFormatException here.
    query.compare(Contact.ID_PROP.get(), Relop.Equals, new Key(Contact.TYPE.get(), Long.parseLong(getKey())));
    Contact result = query.select().getAtMostOneRow();
    if (result == null) {
      PCWebSession session = (PCWebSession) PLDependencies.getWebController().getSession();
      // ContactList.remove also rewrites the saved preference, so a contact with no matching row
      // leaves the stored list too.
      session.getContactList().remove(this);
    }
    return result;
  }

  @Override
  public Location moveToDestination() {
    Contact contact = convertToContact();
    if (contact != null) {
      // Permission is asserted only for a found contact; a null result is passed to the forward as
      // it is.
      User.util.getCurrentUser().assertCanView(contact);
    }
    return PCConstructors.ContactForward.getDestination(contact).go();
  }
}

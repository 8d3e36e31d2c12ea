/*
 * Contact list whose entries are FederatedContactInfo: contacts are wrapped directly and stored
 * strings are parsed from their JSON form. getItems reloads the list before every read.
 */
package com.elnovio.pc.web.controller;

import entity.Contact;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public class FederatedContactList
    extends ContactList
{
  public FederatedContactList()
  {
  }

  @NotNull
  @Override
  protected FederatedContactInfo createContactInfo(Contact contact)
  {
    return new FederatedContactInfo(contact);
  }

  @Override
  public ContactInfo[] getItems()
  {
    // Reload the contact list before returning its items.
    loadContactList();
    return super.getItems();
  }

  @Override
  protected void createItems(String[] contactIdStrings)
  {
    // Entries are added in array order; an entry that fails to parse throws and stops the loop,
    // leaving the entries before it already added.
    Arrays.stream(contactIdStrings).
        map(FederatedContactInfo::deserialize).
        forEach(this::addNoPersist);
  }
}

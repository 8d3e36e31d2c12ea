package com.elnovio.pc.web.controller;

import com.elnovio.pl.web.navigation.Location;

/**
 * base class for interaction with user preferences storage. Stores informations about Job and Policy
 */
public abstract class SessionItem {
  /**
   * Separates entries in the stored preference string. The type tag uses ':' inside each entry.
   */
  static final char ITEM_DELIMITER = '|';

  /**
   * gets unique key.
   *
   * @return job or policy number
   */
  public abstract String getKey();

  /**
   * saves this object into string buffer
   *
   * @return data to save into user preferences
   */
  public abstract String serialize();

  /**
   * compares to given object for duplicates
   *
   * @param sessionItem given objet to be copmared
   * @return duplicate state
   */
  private boolean isDuplicate(SessionItem sessionItem) {
    // Equality depends on the key alone. Items of different subclasses with equal keys are equal
    // and replace each other in SessionItemSet.
    return getKey().equals(sessionItem.getKey());
  }

  /**
   * compares to given object for equality
   *
   * @param obj given objet to be copmared
   * @return equal state
   */
  @Override
  public boolean equals(Object obj) {
    return this == obj || (obj instanceof SessionItem && isDuplicate((SessionItem) obj));
  }

  /**
   * gets unique hash code
   *
   * @return unique hash code
   */
  public int hashCode() {
    // Uses the same key as equals(), keeping the two consistent. getKey() must not return null.
    return this.getKey().hashCode();
  }

  /**
   * gets label to be shown as recently viewed link in PC
   *
   * @return string to be shown
   */
  public abstract String getLabel();

  /**
   * forwards user to corresponding destination, does not use Navigation context of current session
   *
   * @return destination
   */
  public abstract Location moveToDestination();
}

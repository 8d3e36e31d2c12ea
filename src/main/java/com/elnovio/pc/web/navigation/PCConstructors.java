/*
 * Declares one shared static instance of each location constructor, each a nested subclass of
 * LocationConstructor that hands its location name to the superclass. Each typed getDestination
 * packs its arguments, in parameter order, into an Object array and passes that array to the
 * inherited createDestination. Callers use the public fields rather than building new
 * constructors. getAllConstructors exposes the inherited _allConstructors collection.
 */
package com.elnovio.pc.web.navigation;

import com.elnovio.pl.web.navigation.Destination;
import com.elnovio.pl.web.navigation.LocationConstructor;
import com.elnovio.pl.web.navigation.PLConstructors;

import entity.Account;
import entity.Contact;
import entity.Job;
import entity.User;

import java.util.Collection;
import java.util.Date;

import typekey.ActivityStatus;

/**
 * This class defines all valid constructors (location handler definitions) for
 * PolicyCenter.
 */

public class PCConstructors extends PLConstructors {

  /**
   * These instances are created once, when the class is first initialized, and are then shared by
   * every caller. The string given to each super call is the location name that its destinations
   * address.
   */
  public static final ActivitySearchConstructor ActivitySearch = new ActivitySearchConstructor();
  public static final AccountFileForwardConstructor AccountFileForward = new AccountFileForwardConstructor();
  public static final AccountFileDoRetrievalForwardConstructor AccountFileDoRetrievalForward = new AccountFileDoRetrievalForwardConstructor();
  public static final JobForwardConstructor JobForward = new JobForwardConstructor();
  public static final ContactForwardConstructor ContactForward = new ContactForwardConstructor();
  public static final PolicyFileForwardConstructor PolicyFileForward = new PolicyFileForwardConstructor();
  public static final PolicySearchConstructor PolicySearch = new PolicySearchConstructor();

  public static class PolicyFileForwardConstructor extends LocationConstructor {
    public PolicyFileForwardConstructor() {
      super("PolicyFileForward");
    }

    /**
     * The argument count depends on the date. For example, ("P1", null) gives {"P1"}, while ("P1",
     * someDate) gives {"P1", someDate}, so the location receives one or two parameters.
     */
    public Destination getDestination(String PolicyNumber, Date asOfDate) {
      if (asOfDate == null) {
        return createDestination(new Object[]{PolicyNumber});
      }
      return createDestination(new Object[]{PolicyNumber, asOfDate});
    }

  }

  public static class PolicySearchConstructor extends LocationConstructor {
    public PolicySearchConstructor() {
      super("PolicySearch");
    }

    public Destination getDestination() {
      // An empty array makes a destination with no parameters.
      return createDestination(new Object[0]);
    }

  }

  public static class ActivitySearchConstructor extends LocationConstructor {
    public ActivitySearchConstructor() {
      super("ActivitySearch");
    }

    /**
     * Argument order is fixed as user first, then status. Neither value is checked, so nulls go
     * into the array as given.
     */
    public Destination getDestination(User userSearchCriteria, ActivityStatus status) {
      return createDestination(new Object[]{userSearchCriteria, status});
    }

  }

  public static class AccountFileForwardConstructor extends LocationConstructor {
    public AccountFileForwardConstructor() {
      super("AccountFileForward");
    }

    public Destination getDestination(Account account) {
      return createDestination(new Object[]{account});
    }
  }

  public static class AccountFileDoRetrievalForwardConstructor extends LocationConstructor {
    public AccountFileDoRetrievalForwardConstructor() {
      super("AccountFileDoRetrievalForward");
    }

    /**
     * The ID string is passed on unchanged, with no parsing or check.
     */
    public Destination getDestination(String AccountBeanID) {
      return createDestination(new Object[]{AccountBeanID});
    }

  }

  public static class JobForwardConstructor extends LocationConstructor {
    public JobForwardConstructor() {
      super("JobForward");
    }
    public Destination getDestination(Job job) {
      return createDestination(new Object[]{job});
    }
  }

  public static class ContactForwardConstructor extends LocationConstructor {
    public ContactForwardConstructor() {
      super("ContactForward");
    }

    public Destination getDestination(Contact beginTimeInContact) {
      return createDestination(new Object[]{beginTimeInContact});
    }

  }

  /** Collection of all constructors */
  static public Collection<LocationConstructor> getAllConstructors() { return _allConstructors; }

}

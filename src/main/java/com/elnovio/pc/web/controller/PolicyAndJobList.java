package com.elnovio.pc.web.controller;

import com.elnovio.pl.system.logging.PLLoggerCategory;

import entity.Job;
import entity.PolicyPeriod;

import gw.api.system.PCConfigParameters;
import gw.api.util.ArrayUtil;
import gw.api.web.userpreference.UserPreferencesOfCurrentUser;

import java.util.Iterator;

import org.apache.commons.lang.ClassUtils;
import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

/**
 * This object is used to track most recently used policies and jobs in current session.
 */
public class PolicyAndJobList {
  /**
   * Separates the type tag from the item's serialized form in the stored string. The load side
   * splits at the first ':', so the serialized form may itself contain colons.
   */
  private static final char CLASSNAME_SUFFIX = ':';
  /**
   * The short class names are written into the stored preference as type tags. Renaming either
   * class makes entries saved under the old name load as an unknown type and get skipped.
   */
  private static final String JOB_ITEM_CLASSNAME = ClassUtils.getShortClassName(JobSessionItem.class);
  private static final String POLICY_ITEM_CLASSNAME = ClassUtils.getShortClassName(PolicyFileSessionItem.class);
  private final SessionItemSet _items;
  public static final int MAXIMUM_RECENT_POLICIES_AND_JOBS = 10;

  /**
   * Creates this object for a particular session in the webapp.
   * Loads configuration entries from the DB: how many items should be hold
   */
  public PolicyAndJobList() {
    int maxRecentPoliciesAndJobs = PolicyAndJobList.getMaxRecentPoliciesAndJobs();
    _items = new SessionItemSet(maxRecentPoliciesAndJobs);
    // The constructor writes back as well as reads, because loadList goes through add(), which
    // calls saveList().
    loadList();
  }

  /**
   * Returns an iterator returning the policies and jobs from the one most recently added to the
   * one least recently added.
   *
   * @return An iterator returning the policies and jobs.
   */
  public Iterator<SessionItem> iterator() {
    return _items.getMostRecentIterator();
  }

  /**
   * toArray() runs from least to most recent, so reversing it puts the most recent item first, the
   * same order as iterator().
   */
  public SessionItem[] getItems() {
    SessionItem[] itemsInOrder = _items.toArray();
    //returns items in reverse order
    return (SessionItem[]) ArrayUtil.reverse(itemsInOrder);
  }

  /**
   * Return the most recent policy looked up by the user.
   *
   * @return The most recent policy, or null if no policies looked up or if the policies were cleared out.
   */
  public SessionItem getMostRecentItem() {
    return _items.getMostRecentItem();
  }

  /**
   * Adds a job to the list of policies and jobs last looked up by the user. This
   * method may reorder the items in the list if the new policy is already in the list.
   *
   * @param job The job to add to the list of policies and jobs last looked up.
   */
  public void add(Job job) {
    add(createJobSessionItem(job));
  }

  /**
   * creates session item from job object
   *
   * @param job Job instance
   * @return new session item
   */
  @NotNull
  protected JobSessionItem createJobSessionItem(Job job) {
    return new JobSessionItem(job);
  }

  /**
   * Adds a policy period to the list of policies and jobs last looked up by the user.
   * This method may reorder the items in the list if the new policy is already in the list.
   *
   * @param policyPeriod The policy period to add to the list of policies and jobs last looked up.
   */
  public void add(PolicyPeriod policyPeriod) {
    add(createPolicySessionItem(policyPeriod));
  }

  /**
   * creates PolicyFileSessionItem from policy period
   *
   * @param policyPeriod given PolicyPeriod
   * @return new PolicyFileSessionItem
   */
  @NotNull
  protected PolicyFileSessionItem createPolicySessionItem(PolicyPeriod policyPeriod) {
    return new PolicyFileSessionItem(policyPeriod);
  }

  /**
   * Every add is saved to the user preferences right away. Re-adding a key already in the list
   * moves it to the most recent position instead of duplicating it.
   */
  public void add(SessionItem sessionItem) {
    _items.add(sessionItem);
    saveList();
  }

  /**
   * Clears the list of policies and jobs last looked up by the user.
   */
  public void clear() {
    // The stored preference is not rewritten here. The next add() saves only what is in the list
    // from then on.
    _items.clear();
  }

  public int size() {
    return _items.size();
  }

  /**
   * gets maximum number of stored recent items
   *
   * @return max number of stored recent items
   */
  public static int getMaxRecentPoliciesAndJobs() {
    // A missing or non-positive user value falls back to the config parameter. For example, a
    // preference of 0 uses MaxRecentPoliciesAndJobs.
    UserPreferencesOfCurrentUser userPreferences = new UserPreferencesOfCurrentUser();
    Integer maxPolicies = userPreferences.getMaxRecentPoliciesAndJobs();
    //if user value is empty or wrong - takes preferences from PCConfigParameters
    return (maxPolicies != null && maxPolicies > 0) ? maxPolicies : PCConfigParameters.MaxRecentPoliciesAndJobs.getValue();
  }

  /**
   * saves list of items into user preferences
   */
  protected void saveList() {
    // Builds "Tag:payload|Tag:payload" with the most recent item first. An empty list gives "".
    StringBuilder listItems = new StringBuilder();

    Iterator i = _items.getMostRecentIterator();
    while (i.hasNext()) {
      SessionItem sessionItem = (SessionItem) i.next();
      if (listItems.length() > 0) {
        listItems.append(SessionItem.ITEM_DELIMITER);
      }
      // Throws for any SessionItem other than the two known types. By that point the item is
      // already in _items.
      listItems.append(createItemPrefix(sessionItem));
      listItems.append(CLASSNAME_SUFFIX);
      listItems.append(sessionItem.serialize());
    }

    //do not open DB connection, if items are not changed
    UserPreferencesOfCurrentUser userPreferences = new UserPreferencesOfCurrentUser();
    // Commits only when the string differs from the stored one, so re-adding the current most
    // recent item costs no write.
    if (!StringUtils.equals(listItems.toString(), userPreferences.getLastPolicies())) {
      userPreferences.setLastPolicies(listItems.toString());
      //write changes into database
      userPreferences.commitUserPreferences();
    }
  }

  /**
   * loads existing items
   */
  protected void loadList() {
    //reads user session from user preferences
    UserPreferencesOfCurrentUser userPreferences = new UserPreferencesOfCurrentUser();
    // Returns null for a null preference and an empty array for "". Adjacent delimiters produce no
    // empty entries.
    String[] itemEntries = StringUtils.split(userPreferences.getLastPolicies(), SessionItem.ITEM_DELIMITER);
    if (itemEntries == null) {
      //there are not items in repository yet - exits
      return;
    }

    //such order is choosen - because in such way last added items are in end of the list
    for (int i = itemEntries.length - 1; i >= 0; i--) {
      SessionItem parsedItem;

      // Uses the first ':' because the type tag never contains one, while the payload may.
      int index = itemEntries[i].indexOf(CLASSNAME_SUFFIX);
      // A malformed entry is logged and skipped, so the rest of the list still loads.
      if (index == -1) {
        PLLoggerCategory.UI.error("PolicyAndJobList.loadList() invalid item string: " + itemEntries[i]);
        continue;
      }
      String itemClassName = itemEntries[i].substring(0, index);
      String itemInfo = itemEntries[i].substring(index + 1);

      //creates new Item
      if (JOB_ITEM_CLASSNAME.equals(itemClassName)) {
        // A parse failure drops only this entry.
        try {
          parsedItem = createJobSessionItem(itemInfo);
        } catch (Exception e) {
          PLLoggerCategory.UI.error("PolicyAndJobList.loadList() cannot load job " + itemInfo, e);
          continue;
        }
      } else if (POLICY_ITEM_CLASSNAME.equals(itemClassName)) {
        try {
          parsedItem = createPolicyFileSessionItem(itemInfo);
        } catch (Exception e) {
          PLLoggerCategory.UI.error("PolicyAndJobList.loadList() cannot load policy " + itemInfo, e);
          continue;
        }
      } else {
        PLLoggerCategory.UI.error("PolicyAndJobList.loadList() unknown item type: " + itemEntries[i]);
        continue;
      }
      //adds item to list
      add(parsedItem);
    }
  }

  /**
   * creates JobSessionItem from string. This is not real Job instance, returned object is serialized form of Job
   *
   * @param itemInfo string representation of JobSessionItem
   * @return constructed JobSessionItem
   */
  @NotNull
  protected SessionItem createJobSessionItem(String itemInfo) {
    return new JobSessionItem(itemInfo);
  }

  /**
   * @param itemInfo string representation of PolicyFileSessionItem
   * @return constructed PolicyFileSessionItem
   * @throws Exception if any
   */
  @NotNull
  protected SessionItem createPolicyFileSessionItem(String itemInfo) throws Exception {
    return new PolicyFileSessionItem(itemInfo);
  }

  /**
   * The returned tag must match the constants that loadList compares against.
   */
  private String createItemPrefix(SessionItem sessionItem) {
    if (sessionItem instanceof JobSessionItem) {
      return JOB_ITEM_CLASSNAME;
    } else if (sessionItem instanceof PolicyFileSessionItem) {
      return POLICY_ITEM_CLASSNAME;
    } else {
      throw new RuntimeException("PolicyAndJobList.loadList() unknown item type: " + sessionItem.getClass());
    }
  }

}

package gw.api.policy;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.Building;
import entity.Clause;
import entity.Contact;
import entity.Cost;
import entity.Coverable;
import entity.Coverage;
import entity.Exclusion;
import entity.PolicyCondition;
import entity.PolicyLocation;
import entity.PolicyNamedInsured;
import entity.PolicyPeriod;
import entity.PolicyPriNamedInsured;
import entity.ScheduledItem;
import entity.Transaction;

import gw.lang.PublishInGosu;
import gw.pl.persistence.core.Key;
import gw.pl.persistence.core.effdate.EffDatedVersionList;

import java.util.Date;
import java.util.List;
import java.util.Set;

import typekey.Jurisdiction;
import typekey.State;

/**
 * Methods implemented in Java on the policy line entity, exposed publicly and to Gosu.
 */
@PublishInGosu
@EntityInterface(InterfaceVisibility.PUBLIC)
public interface PolicyLineJavaMethods {
  Jurisdiction[] getCoveredStates();

  Clause[] getAllClauses();
  Coverage[] getAllCoverages();
  Exclusion[] getAllExclusions();
  PolicyCondition[] getAllConditions();

  void syncComputedValues();

  /**
   * Returns State typekeys, whereas getCoveredStates returns Jurisdiction typekeys.
   */
  State[] getOfficialIDStates();

  void initialize();

  /**
   * Costs and transactions come back as sets, so no element repeats. Cost version lists come as an
   * Iterable, not a set.
   */
  Set<Cost> getCosts();
  Iterable<EffDatedVersionList> getCostVLs();
  Set<Transaction> getTransactions();

  /**
   * This eval determines whether the branch is still in operable state to got through destructive actions like deleting
   * a location.
   * @return true if it is safe to proceed with further updates
   */
  boolean canSafelyCEED();

  /**
   * Returns a reason why the PolicyLocation can not be deleted, or null if it can be deleted
   */
  String canSafelyDeleteLocation(PolicyLocation policyLocation);

  /**
   * Returns a reason why the PolicyNamedInsured can not be deleted, or null if it can be deleted
   */
  String canSafelyDeleteNamedInsured(PolicyNamedInsured namedInsured);

  /**
   * Returns a reason why the existing contact can not be deleted, or null if it can be deleted
   */
  String canSafelyDeleteExistingContact(Contact contact);

  /**
   * @return the ScheduledItems that are on the current edit slice date or in the future
   */
  List<ScheduledItem> getAllCurrentAndFutureScheduledItems();

  /**
   * Return whether removing unused locations after a DO or similar slice date changing transaction is enabled
   */
  boolean isUnusedLocationCleanupEnabled();

  /**
   * Deprecated. Location usage is also available as keys from getLocationsInUseOnOrAfterSliceDate.
   */
  @Deprecated
  boolean checkLocationInUse (PolicyLocation policyLocation);

  /**
   * Get location keys that are used on, or after, the current edit effective date.
   */
  Set<Key> getLocationsInUseOnOrAfterSliceDate();

  /**
   * Called when the primary location of the branch is being created
   */
  void onPrimaryLocationCreation(PolicyLocation primaryLocation);

  /**
   * Called when the location is about to be deleted
   */
  void preLocationDelete(PolicyLocation location);

  /**
   * This returns a reason for why the policyBuilding cannot be deleted, or
   * null if it can be deleted.
   */
  String canSafelyDeleteBuilding(Building policyBuilding);

  /**
   * Performs pro rata calculations of the bases for a cancellation.
   */
  void prorateBasesFromCancellation();

  /**
   * Hook for a change of the primary named insured.
   */
  void onPrimaryNamedInsuredChange(PolicyPriNamedInsured priNamedInsured);

  Coverable[] getAllCoverables();

  /**
   * Hook run after changes from sourceBranch have been applied to this branch.
   */
  void postApplyChangesFromBranch(PolicyPeriod sourceBranch);

  /**
   * Hook run after the period window is set to startDate through endDate.
   */
  void postSetPeriodWindow(Date startDate, Date endDate);

  /**
   * Called after a draft branch has been created in a new period.
   */
  void postCreateDraftBranchInNewPeriod();

  /**
   * Called after the branch has been copied into a new policy.
   */
  void postCopyBranchIntoNewPolicy();

  /**
   * Hook run before coverages are loaded.
   */
  void preLoadCoverages();

  /**
  * Resets the territory codes for the specified location,
  * which can be primary or non primary.
  */
  void updateTerritoryCodes(PolicyLocation policyLocation);

  /**
   * Per-line switches that callers query to choose slice-date handling, workers' comp paths and
   * parallel rating.
   */
  boolean usesAllOOSSliceDates();

  boolean isWorkersComp();

  boolean shouldParallelizeRating();
}

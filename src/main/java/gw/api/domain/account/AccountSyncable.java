/*
 * Contract for an entity whose fields mirror account-entity fields. It reports sync state, exposes
 * its synced fields, checks values for changes, matches and empties, and copies values. It also
 * provides hooks for job stages such as start, edit, quote, promote, diff and out-of-sequence
 * merge. It is published to Gosu.
 */
package gw.api.domain.account;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.KeyableBean;

import gw.lang.PublishInGosu;

import java.util.Set;

@EntityInterface(InterfaceVisibility.PUBLIC)
@PublishInGosu
public interface AccountSyncable {
  public boolean isSyncedToAccount();
  public boolean getHasChangedPolicyEntityFields();
  public boolean getHasMatchingAccountAndPolicyFields();
  public boolean getHasEmptyPolicyEntityFields();
  /**
   * The wildcards let one set mix fields with different value types and syncable subtypes.
   */
  public Set<AccountSyncedField<? extends AccountSyncable, ?>> getAccountSyncedFields();
  public void assignToSource( KeyableBean source );
  public void refreshAccountInformation();
  public void copyPolicyContractData();
  public void copyPolicyContractDataUnchecked();
  public void validateAccountAndPolicyEntityFields();
  public void handlePreUpdate();
  public void prepareForDiff();
  public void prepareForJobEdit();
  public void prepareForJobStart();
  public void prepareForOOSMerge();
  public void prepareForPromote();
  public void prepareForQuote();
}

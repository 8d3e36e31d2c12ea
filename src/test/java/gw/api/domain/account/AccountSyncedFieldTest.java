/*
 * Drives one synced field through a minimal policy-side bean whose synced flag the test flips. The
 * field first writes while synced, then while not synced, and is then copied back from the
 * account. The account-side name field and a date-aware phone field show how field names are
 * derived from the base name. The bundle commit sets the baseline that later change checks compare
 * against.
 */
package gw.api.domain.account;

import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.persistence.core.BeanBase;

import entity.Account;
import entity.EffDated;
import entity.KeyableBean;
import entity.PolicyPeriod;

import gw.lang.reflect.TypeSystem;

import org.junit.jupiter.api.Test;

import java.util.Set;

import static com.elnovio.pc.testsupport.PolicyData.day;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * A synced field keeps a value on the account and on the policy-side bean: it reads the
 * account copy while synced, writes the account only while synced (or new), stamps the account
 * with the branch's edit date, detects changes since commit and copies the account value across.
 */
class AccountSyncedFieldTest {

  @Test
  void keepsAccountAndPolicyValuesInStep() {
    TestData data = TestData.fresh();
    Account account = new Account(data.bundle);
    account.setFieldValue("Name", "Acme");
    PolicyPeriod branch = new PolicyPeriod(data.bundle);
    // This edit date is what setValue later stamps on the account.
    branch.setFieldValue("EditEffectiveDate", day(3));
    PolicySide policySide = new PolicySide(data.bundle, account, branch);
    NameField field = new NameField();
    // Before any value is set or committed, no change is reported.
    assertFalse(field.isPolicyEntityFieldChanged(policySide));
    // Committing sets the baseline, so both sides report a change after the synced write.
    data.bundle.commit();

    policySide._synced = true;
    // While synced, one write updates the account's Name and the bean's NameInternal, and stamps
    // the account with day 3.
    field.setValue(policySide, "Acme Ltd");
    assertEquals("Acme Ltd", account.getFieldValue("Name"));
    assertEquals("Acme Ltd", policySide.getFieldValue("NameInternal"));
    assertEquals(day(3), account.getFieldValue("TemporaryLastUpdateTime"));
    assertTrue(field.isAccountEntityFieldChanged(policySide));
    assertTrue(field.isPolicyEntityFieldChanged(policySide));

    policySide._synced = false;
    // While not synced, only the policy copy changes, and getValue returns it. The account keeps
    // "Acme Ltd", so the values no longer match until the copy.
    field.setValue(policySide, "Policy name");
    assertEquals("Acme Ltd", account.getFieldValue("Name"));
    assertEquals("Policy name", field.getValue(policySide));
    assertFalse(field.checkIfAccountAndPolicyEntityFieldValuesMatch(policySide));
    field.copyFromAccountToPolicy(policySide);
    assertTrue(field.checkIfAccountAndPolicyEntityFieldValuesMatch(policySide));

    DateAwareAccountSyncedField<PolicySide, String> phone = new AbstractDateAwareAccountSyncedFieldImpl<PolicySide, String>(
        "Phone", TypeSystem.get(Account.class)) {
      @Override
      public KeyableBean getAccountEntity(PolicySide accountSyncable) {
        return accountSyncable._account;
      }
    };
    // From the base name "Phone", the policy field is "PhoneInternal" and the pending-update null
    // flag is "PhoneIsNull".
    assertEquals("PhoneInternal", phone.getPolicyEntityFieldName());
    assertEquals("PhoneIsNull", phone.getPendingUpdateFieldIsNullName());
  }

  /**
   * Binds the "Name" field to the account held by the policy-side bean.
   */
  static class NameField extends AbstractAccountSyncedFieldImpl<PolicySide, String> {
    NameField() {
      super("Name");
    }

    @Override
    public KeyableBean getAccountEntity(PolicySide accountSyncable) {
      return accountSyncable._account;
    }
  }

  /** A policy-side bean synced to an account, as the product's policy contact roles are. */
  static class PolicySide extends BeanBase implements EffDated, AccountSyncable {
    final Account _account;
    /**
     * Returned as-is by isSyncedToAccount, so the test can switch between the synced and unsynced
     * write paths.
     */
    boolean _synced;

    PolicySide(gw.pl.persistence.core.Bundle bundle, Account account, PolicyPeriod branch) {
      super(bundle);
      _account = account;
      // The field reads the branch's edit date from here when stamping the account.
      setFieldValue("BranchValue", branch);
    }

    @Override public boolean isSyncedToAccount() { return _synced; }
    @Override public boolean getHasChangedPolicyEntityFields() { throw new UnsupportedOperationException(); }
    @Override public boolean getHasMatchingAccountAndPolicyFields() { throw new UnsupportedOperationException(); }
    @Override public boolean getHasEmptyPolicyEntityFields() { throw new UnsupportedOperationException(); }
    /**
     * Reports no synced fields, so nothing iterates fields through the bean.
     */
    @Override public Set<AccountSyncedField<? extends AccountSyncable, ?>> getAccountSyncedFields() { return Set.of(); }
    @Override public void assignToSource(KeyableBean source) { }
    @Override public void refreshAccountInformation() { }
    @Override public void copyPolicyContractData() { }
    @Override public void copyPolicyContractDataUnchecked() { }
    @Override public void validateAccountAndPolicyEntityFields() { }
    @Override public void handlePreUpdate() { }
    @Override public void prepareForDiff() { }
    @Override public void prepareForJobEdit() { }
    @Override public void prepareForJobStart() { }
    @Override public void prepareForOOSMerge() { }
    @Override public void prepareForPromote() { }
    @Override public void prepareForQuote() { }
  }
}

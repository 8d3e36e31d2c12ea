/*
 * Keeps one value in two named fields: one on the policy-side effective-dated entity, and one on
 * an account entity that each subclass locates through getAccountEntity. Reads use the account
 * field when the entity reports that it is synced to the account, and the policy field otherwise.
 * Writes always set the policy field. They also set the account field when the account entity is
 * new or synced, and each account write stamps TemporaryLastUpdateTime. Fields are read and
 * written by name, and every S is cast to EffDated, so an AccountSyncable passed here that is not
 * EffDated fails with ClassCastException.
 */
package gw.api.domain.account;

import entity.EffDated;

import org.apache.commons.lang.ObjectUtils;

public abstract class AbstractAccountSyncedFieldImpl<S extends AccountSyncable, T> implements AccountSyncedField<S, T> {
	private String _accountEntityFieldName;
	private String _policyEntityFieldName;

	public AbstractAccountSyncedFieldImpl( String accountEntityFieldName, String policyEntityFieldName ) {
		_accountEntityFieldName = accountEntityFieldName;
		_policyEntityFieldName = policyEntityFieldName;
	}
	
	public AbstractAccountSyncedFieldImpl( String baseFieldName ) {
		// Naming convention: a base name of "Email" gives account field "Email" and policy field
		// "EmailInternal".
		this( baseFieldName, baseFieldName + "Internal");
	}
	
	public String getPolicyEntityFieldName() {
		return _policyEntityFieldName;
	}

	public String getAccountEntityFieldName() {
		return _accountEntityFieldName;
	}
	
	public T getValue( S accountSyncable ) {
		if ( accountSyncable.isSyncedToAccount() ) {
			return getAccountEntityFieldValue( accountSyncable );
		}	else {
			return getPolicyEntityFieldValue( accountSyncable );
		}
	}
	
	public T getAccountEntityFieldValue( S accountSyncable ) {
		// The cast is unchecked under erasure, so a field holding the wrong type fails where the
		// caller uses the value, not here.
		return ( T ) getAccountEntity( accountSyncable ).getFieldValue( _accountEntityFieldName );
	}
	
	public boolean isAccountEntityFieldChanged( S accountSyncable ) {		
		return getAccountEntity( accountSyncable ).isFieldChanged( _accountEntityFieldName );
	}
	
	public T getPolicyEntityFieldValue( S accountSyncable ) {
		return ( T ) ((EffDated) accountSyncable).getFieldValue( _policyEntityFieldName );
	}
	
	/**
	 * Both values are read before any check, so the account entity must be reachable even when
	 * nothing changed. On an entity that is not new, a recorded change counts even when the value
	 * now equals the account's.
	 */
	public boolean isPolicyEntityFieldChanged( S accountSyncable ) {
		T policyFieldValue = getPolicyEntityFieldValue( accountSyncable );
		T accountFieldValue = getAccountEntityFieldValue( accountSyncable );
		boolean hasFieldChanged = ((EffDated) accountSyncable).isFieldChanged( _policyEntityFieldName );
		// ObjectUtils.equals accepts nulls, so a new entity with both fields null also counts as
		// matching.
		boolean newFieldMatchesAccount = ((EffDated) accountSyncable).isNew() && ObjectUtils.equals(policyFieldValue, accountFieldValue);

		// A field on a new policy entity that already matches the account value does not count as changed
		return hasFieldChanged && !newFieldMatchesAccount;
	}

	/**
	 * Subclasses can override shouldSetAccountEntityField to change when the account side follows
	 * the policy side.
	 */
	public void setValue( S accountSyncable, T value ) {
		setPolicyEntityFieldValue( accountSyncable, value );
		if ( shouldSetAccountEntityField(accountSyncable) ) {
			setAccountEntityFieldValue( accountSyncable, value );
		}
	}

	// The account field is only written for a new account entity or when the entity is synced to the account
	protected boolean shouldSetAccountEntityField( S accountSyncable ) {
		return getAccountEntity(accountSyncable).isNew() || accountSyncable.isSyncedToAccount();
	}
	
	public void setAccountEntityFieldValue( S accountSyncable, T value ) {
		getAccountEntity( accountSyncable ).setFieldValue( _accountEntityFieldName, value );
		// Every account-side write stamps the time, including writes made through setValue.
		setTemporaryLastUpdateTime( accountSyncable );
	}

	protected void setTemporaryLastUpdateTime(S accountSyncable) {
		// Stamps the account entity with the branch's edit effective date
		getAccountEntity( accountSyncable ).setFieldValue( "TemporaryLastUpdateTime", ((EffDated) accountSyncable).getBranchUntyped().getEditEffectiveDate() );
	}

	public void setPolicyEntityFieldValue( S accountSyncable, T value ) {
		((EffDated) accountSyncable).setFieldValue( _policyEntityFieldName, value );		
	}

	/**
	 * Writes the policy field directly, so an override of setPolicyEntityFieldValue is not invoked
	 * here, and TemporaryLastUpdateTime is not stamped.
	 */
	public void copyFromAccountToPolicy( S accountSyncable ) {
		((EffDated) accountSyncable).setFieldValue( _policyEntityFieldName, getAccountEntityFieldValue( accountSyncable ) );		
	}
	
	/**
	 * Two null values count as matching.
	 */
	public boolean checkIfAccountAndPolicyEntityFieldValuesMatch( S accountSyncable ) {
		return ObjectUtils.equals( getAccountEntityFieldValue( accountSyncable ), getPolicyEntityFieldValue( accountSyncable ) );
	}
	
	public String toString() {
		return getClass() + ": " + _accountEntityFieldName + " -- " + _policyEntityFieldName;
	}
}

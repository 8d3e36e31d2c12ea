/*
 * Describes one value held both on a policy-side entity and on an account entity. It covers reads,
 * writes, change checks, copying and comparison on either side, and getAccountEntity names the
 * bean that holds the account side.
 */
package gw.api.domain.account;

import entity.KeyableBean;

import gw.lang.PublishInGosu;

@PublishInGosu
public interface AccountSyncedField<S extends AccountSyncable, T> {
	public String getPolicyEntityFieldName();
	public String getAccountEntityFieldName();
	public KeyableBean getAccountEntity( S accountSyncable );
	public T getValue( S accountSyncable );
	public T getAccountEntityFieldValue( S accountSyncable );
	public boolean isAccountEntityFieldChanged( S accountSyncable );
	public T getPolicyEntityFieldValue( S accountSyncable );
	public boolean isPolicyEntityFieldChanged( S accountSyncable );
	public void setValue( S accountSyncable, T value );
	public void setAccountEntityFieldValue( S accountSyncable, T value );
	public void setPolicyEntityFieldValue( S accountSyncable, T value );
	public void copyFromAccountToPolicy( S accountSyncable );
	public boolean checkIfAccountAndPolicyEntityFieldValuesMatch( S accountSyncable );
}

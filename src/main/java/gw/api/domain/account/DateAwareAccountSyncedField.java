/*
 * Synced field that also names the update field, its null flag and the entity type used for
 * pending updates.
 */
package gw.api.domain.account;

import gw.lang.PublishInGosu;
import gw.lang.reflect.IType;

@PublishInGosu
public interface DateAwareAccountSyncedField<S extends AccountSyncable, T> extends AccountSyncedField<S, T> {
	public String getPendingUpdateFieldName();
	public String getPendingUpdateFieldIsNullName();
	public IType getPendingUpdateType();
}

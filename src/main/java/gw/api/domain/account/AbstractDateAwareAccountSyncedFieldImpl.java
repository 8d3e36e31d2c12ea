/*
 * Extends the synced-field base with three extra items: the name of a field on a separate update
 * entity type, the name of its companion is-null flag, and that entity type. Getters expose all
 * three for pending-update handling.
 */
package gw.api.domain.account;

import gw.lang.reflect.IType;

public abstract class AbstractDateAwareAccountSyncedFieldImpl<S extends AccountSyncable, T> extends AbstractAccountSyncedFieldImpl<S, T> implements DateAwareAccountSyncedField<S, T> {
	private String _updateEntityFieldName;
	private String _updateEntityIsNullFieldName;
	private IType _updateEntityType;
	
	public AbstractDateAwareAccountSyncedFieldImpl( String accountEntityFieldName, String policyEntityFieldName, String updateEntityFieldName, String updateEntityIsNullFieldName, IType updateEntityType ) {
		super( accountEntityFieldName, policyEntityFieldName );
		_updateEntityFieldName = updateEntityFieldName;
		_updateEntityIsNullFieldName = updateEntityIsNullFieldName;
		_updateEntityType = updateEntityType;
	}
	
	public AbstractDateAwareAccountSyncedFieldImpl( String fieldName, IType updateEntityType ) {
		// Convention example: "Phone" gives account field "Phone", policy field "PhoneInternal",
		// update field "Phone" and null flag "PhoneIsNull".
		this(fieldName, fieldName + "Internal", fieldName, fieldName + "IsNull", updateEntityType );
	}

	public String getPendingUpdateFieldName() {
		return _updateEntityFieldName;
	}

	public String getPendingUpdateFieldIsNullName() {
		return _updateEntityIsNullFieldName;
	}

	public IType getPendingUpdateType() {
		return _updateEntityType;
	}
}

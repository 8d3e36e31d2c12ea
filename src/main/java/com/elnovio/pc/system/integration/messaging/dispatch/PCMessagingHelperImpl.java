/*
 * Supplies Account-centred primary-object rules to the messaging layer. Account is the default
 * type, with Contact, PolicyPeriod and Policy as alternatives, and each maps to its own link
 * column on Message. Name lookup, resync and resync events act only when the destination's primary
 * type is assignable to Account, and the account number serves as the name. resyncAccount hands
 * off to the inherited resyncPrimaryObject, while firePrimaryObjectResyncEvent adds a ResyncEvent
 * directly to the account.
 */
package com.elnovio.pc.system.integration.messaging.dispatch;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.system.internal.InternalMethods;
import com.elnovio.pl.system.entity.ResyncEvent;
import com.elnovio.pl.system.integration.messaging.dispatch.MessagingHelperImpl;
import com.elnovio.pl.system.locale.DisplayKey;
import com.elnovio.pl.web.controller.UserDisplayableException;

import entity.Account;
import entity.Contact;
import entity.EventAware;
import entity.KeyableBean;
import entity.Message;
import entity.Policy;
import entity.PolicyPeriod;

import gw.api.database.MultipleMatchesException;
import gw.api.util.TypeUtil;
import gw.entity.IEntityType;
import gw.entity.ILinkPropertyInfo;
import gw.pl.persistence.core.Key;
import gw.pl.util.ArgCheck;

import java.util.Arrays;
import java.util.List;

public class PCMessagingHelperImpl extends MessagingHelperImpl implements PCMessagingHelper {
    public PCMessagingHelperImpl() {
    }


    public List<IEntityType> getAlternativePrimaryObjectTypes() {
        return Arrays.asList(Contact.TYPE.get(), PolicyPeriod.TYPE.get(), Policy.TYPE.get());
    }


    public IEntityType getDefaultPrimaryObjectType() {
        return Account.TYPE.get();
    }

    /**
     * Equality here is exact, so an unlisted type, a subtype, or null all return null.
     */
    public ILinkPropertyInfo getPrimaryObjectColumn(IEntityType soo) {
        if (Account.TYPE.get().equals(soo)) {
            return Message.ACCOUNT_PROP.get();
        } else if (Contact.TYPE.get().equals(soo)) {
            return Message.CONTACT_PROP.get();
        } else if (PolicyPeriod.TYPE.get().equals(soo)) {
            return Message.POLICYPERIOD_PROP.get();
        } else {
            return Policy.TYPE.get().equals(soo) ? Message.POLICY_PROP.get() : null;
        }
    }


    public void resyncAccount(int destID, long accountId) {
        IEntityType primaryObjectType = this.getPrimaryObjectType(destID);
        // A destination whose primary type is, say, Contact fails this check, so the call does
        // nothing.
        if (primaryObjectType != null && TypeUtil.isNominallyOrStructurallyAssignable(Account.TYPE.get(), primaryObjectType)) {
            this.resyncPrimaryObject(destID, accountId);
        }
    }

    public KeyableBean findPrimaryObjectByName(IEntityType primaryObjectType, String primaryObjectName) {
        KeyableBean primaryObject = null;
        // Non-Account types return null without running a query. Two accounts sharing the number
        // are reported to the user as an error naming that number.
        if (primaryObjectType != null && TypeUtil.isNominallyOrStructurallyAssignable(Account.TYPE.get(), primaryObjectType)) {
            try {
                primaryObject = PCDependencies.getAccountFinder().findAccountByAccountNumber(primaryObjectName);
            } catch (MultipleMatchesException ex) {
                throw new UserDisplayableException(new DisplayKey("Java.Messaging.DestinationSOO.Multiple"), new Object[]{primaryObjectName});
            }
        }

        return primaryObject;
    }

    public String getSafeOrderObjectName(KeyableBean safeOrderObject) {
        String name;
        // Accounts are named by account number, the same key findPrimaryObjectByName searches on,
        // so a name can be looked up again. Other beans use their display name, and null gives
        // null.
        if (safeOrderObject instanceof Account) {
            name = ((Account) safeOrderObject).getAccountNumber();
        } else {
            name = safeOrderObject != null ? safeOrderObject.getDisplayName() : null;
        }

        return name;
    }

    protected void firePrimaryObjectResyncEvent(EventAware primaryObjectEA, int destID, Key primaryObjectKey) {
        IEntityType primaryObjectType = this.getPrimaryObjectType(destID);
        if (primaryObjectType != null && TypeUtil.isNominallyOrStructurallyAssignable(Account.TYPE.get(), primaryObjectType)) {
            // The cast relies on the Account-type check above. ArgCheck then requires the bean's
            // own ID to equal the key the event will carry.
            Account primaryObject = (Account) primaryObjectEA;
            ArgCheck.isTrue(primaryObject.getID().equals(primaryObjectKey), "primaryObjectId");
            InternalMethods.internal(primaryObject).addEvent(new ResyncEvent("ResyncAccount", destID, primaryObjectKey));
        }

    }

    public boolean canFindPrimaryObjectByName(IEntityType primaryObjectType) {
        // Unlike the assignability checks above, this needs the exact Account type, and a null
        // argument throws NullPointerException.
        return primaryObjectType.equals(Account.TYPE.get());
    }
}

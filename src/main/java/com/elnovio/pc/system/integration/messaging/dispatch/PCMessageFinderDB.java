/*
 * Registers a message finder that resolves primary-object names through the path from Message to
 * its Account's account number, used only when the destination's primary type is Account. init
 * installs one instance into PLDependencies.
 */
package com.elnovio.pc.system.integration.messaging.dispatch;

import com.elnovio.commons.system.database.QueryColumnBeanPath;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.integration.messaging.dispatch.MessageFinderDB;

import entity.Account;
import entity.Message;

import gw.entity.IEntityType;
import gw.util.concurrent.LockingLazyVar;

public class PCMessageFinderDB extends MessageFinderDB {
    /**
     * The query path is built on the first get and the same instance is returned for every later
     * Account lookup.
     */
    private final LockingLazyVar<QueryColumnBeanPath> ACCOUNT_SOO_NAME_PATH = new LockingLazyVar<QueryColumnBeanPath>() {
        protected QueryColumnBeanPath init() {
            return new QueryColumnBeanPath(Message.TYPE.get(), "Account.AccountNumber");
        }
    };


    public static synchronized void init() {
        PLDependencies.setMessageFinder(new PCMessageFinderDB());
    }


    protected QueryColumnBeanPath getPrimaryObjectNameBeanPath(int destInt) {
        IEntityType destType = PLDependencies.getMessagingHelper().getPrimaryObjectType(destInt);
        if (Account.TYPE.get().equals(destType)) {
            return ACCOUNT_SOO_NAME_PATH.get();
        }

        // Null means no name path exists for any primary type other than Account.
        return null;
    }
}

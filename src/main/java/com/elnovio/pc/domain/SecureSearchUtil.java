/*
 * Finds the producer codes a user holds under a permission key, but only when that key is a
 * producer-code permission handler.
 */
package com.elnovio.pc.domain;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.system.security.PermissionKey;

import entity.ProducerCode;
import entity.User;

import java.util.HashSet;
import java.util.Set;

public class SecureSearchUtil {

    public static Set<ProducerCode> getProducerCodes(User user, PermissionKey key) {
        AbstractProducerCodePermissionHandler permHandler = SecureSearchUtil.getPermissionHandler(key);
        if (permHandler == null) {
            // Null here means the key is not a producer-code handler, which is not the same as an
            // empty set of codes.
            return null;
        }
        return getProducerCodes(user, permHandler);
    }

    public static Set<ProducerCode> getProducerCodes(User user, AbstractProducerCodePermissionHandler permHandler) {
        // Uses the handler's allowed producer statuses, which always include active, and a new
        // HashSet holding its related permissions.
        return PCDependencies.getUserProducerCodePermissionCache().getProducerCodesForUserPermissions(user.getID(),
                permHandler.getAllowedProducerStatuses(), new HashSet<>(permHandler.getRelatedPermissions()));
    }

    public static AbstractProducerCodePermissionHandler getPermissionHandler(PermissionKey key) {
        if (key instanceof AbstractProducerCodePermissionHandler) {
            return (AbstractProducerCodePermissionHandler) key;
        }
        return null;
    }

}

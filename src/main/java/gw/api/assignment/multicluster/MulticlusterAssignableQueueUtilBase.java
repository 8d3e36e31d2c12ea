/*
 * Checks that the current user may pick work from each given queue, using the pick-from-queue
 * permission. The current user is read once and checked against every queue in turn. Any exception
 * thrown for one queue ends the loop, so later queues are not checked.
 */
package gw.api.assignment.multicluster;

import com.elnovio._generated.security.ActivityPermKeys;
import com.elnovio.pl.system.exception.InsufficientPermissionException;
import com.elnovio.pl.system.internal.InternalMethods;
import com.elnovio.pl.system.security.PermissionKey;

import entity.AssignableQueue;
import entity.User;

import gw.api.locale.DisplayKey;
import gw.lang.PublishInGosu;
import gw.pl.util.Throw;

import java.util.Collection;

@PublishInGosu
public abstract class MulticlusterAssignableQueueUtilBase {

    protected void checkPermissions(Collection<AssignableQueue> queues) {
        final User user = User.util.getCurrentUser();
        final PermissionKey permission = ActivityPermKeys.PICKFROMQUEUE;

        queues.forEach(queue -> checkPermissions(queue, user, permission));
    }

    private void checkPermissions(AssignableQueue queue, User user, PermissionKey permission) {
        // The exception is built only when there is no current user, and it names the same
        // permission. Otherwise null is passed.
        Throw.unless(
                user == null
                        ? new InsufficientPermissionException(
                        DisplayKey.get("Java.Permission.NoUserDefined"),
                        permission
                )
                        : null
        );

        InternalMethods.asUserInternal(user).assertPermission(queue, permission);
    }
}

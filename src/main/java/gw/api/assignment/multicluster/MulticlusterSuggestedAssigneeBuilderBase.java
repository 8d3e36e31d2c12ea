/*
 * Gathers candidate assignees for a suggestion list and hands each one to subclass hooks.
 * addQueues loads the parent queues visible to the current user. addUser resolves a user and
 * group, either from public IDs or given directly, and passes the pair on only when both exist,
 * neither is temporary and the user's credential is active.
 */
package gw.api.assignment.multicluster;

import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.entity.KeyList;
import com.elnovio.pl.system.internal.InternalMethods;

import entity.AssignableQueue;
import entity.Group;
import entity.User;

import gw.api.assignment.SuggestedAssigneeBuilder;
import gw.lang.PublishInGosu;
import gw.pl.persistence.core.Key;

import java.util.Set;

import org.apache.commons.lang.BooleanUtils;

import typekey.UserRole;

@PublishInGosu
public abstract class MulticlusterSuggestedAssigneeBuilderBase implements SuggestedAssigneeBuilder {

    protected final void addQueues() {
        final Key currentUserId = PLDependencies.getCommonDependencies().getCurrentUserID();
        final Set<Key> queueIds = PLDependencies.getVisibleAssignableQueueCache()
                .getVisibleParentQueueIdsForUser(currentUserId);

        PLDependencies.getCommonDependencies()
                .getEntitySource()
                .loadBeans(new KeyList(AssignableQueue.TYPE.get(), queueIds))
                .stream()
                .filter(AssignableQueue.class::isInstance)
                .forEach(q -> addAssignee((AssignableQueue) q));
    }

    protected final void addUser(String userPublicId, String groupPublicId) {
        final User user = PLDependencies.getUserFinder().findByPublicID(userPublicId);
        final Group group = PLDependencies.getGroupFinder().findByPublicID(groupPublicId);
        addUser(user, group);
    }

    protected final void addUser(User user, Group group) {
        // The checks short-circuit from left to right, so a null user or group never reaches the
        // later calls that would dereference it.
        if (areNotNull(user, group) && areNotTemporary(user, group) && isActive(user)) {
            addAssignee(user, group);
        }
    }

    private boolean areNotNull(User user, Group group) {
        return user != null && group != null;
    }

    private boolean areNotTemporary(User user, Group group) {
        return !InternalMethods.asUserInternal(user).isTemporary() && !InternalMethods.asGroupInternal(group).isTemporary();
    }

    private boolean isActive(User user) {
        // isTrue treats a null active flag as inactive, so such a user is skipped.
        return BooleanUtils.isTrue(user.getCredential().isActive());
    }

    protected abstract void addAssignee(AssignableQueue queue);

    protected abstract void addAssignee(User user, Group group);

    protected abstract void addAssignee(UserRole userRole);
}

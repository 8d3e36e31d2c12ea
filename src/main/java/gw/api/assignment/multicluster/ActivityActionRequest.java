/*
 * Shapes the JSON body of an assign request as data, then attributes, holding groupId, userId,
 * queueId and a role object with its code. Jackson reads these values through the getters when the
 * enclosing batch is serialized. from builds a body only for ASSIGN contexts; for other actions it
 * returns empty, and the batch entry then has no body.
 */
package gw.api.assignment.multicluster;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Optional;

import typekey.UserRole;

/**
 * A null data field is left out of the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ActivityActionRequest {

    private final ActivityAssignmentRequestData data;

    public ActivityActionRequest(ActivityAssignmentRequestData data) {
        this.data = data;
    }

    public ActivityAssignmentRequestData getData() {
        return data;
    }

    /**
     * Example: an ASSIGN context with group "g1" and no user, queue or role becomes data,
     * attributes, groupId "g1", with the null fields dropped.
     */
    public static Optional<ActivityActionRequest> from(ActivityActionContext context) {
        switch (context.getActionType()) {
            case ASSIGN:
                final String groupId = context.getAssigneeGroupId();
                final String userId = context.getAssigneeUserId();
                final String queueId = context.getAssigneeQueueId();
                final UserRole role = context.getAssigneeRole();
                final ActivityAssignmentRequestData activityAssignmentRequestData = new ActivityAssignmentRequestData(
                        groupId, userId, queueId, role);
                return Optional.of(new ActivityActionRequest(activityAssignmentRequestData));
            // Skip and complete carry no body, so the caller sends null and the batch entry omits
            // it.
            case COMPLETE:
            case SKIP:
            default:
                return Optional.empty();
        }
    }

    public static class ActivityAssignmentRequestData {
        private final ActivityAssignmentRequestAttributes attributes;

        public ActivityAssignmentRequestData(String groupId, String userId, String queueId, UserRole role) {
            attributes = new ActivityAssignmentRequestAttributes(groupId, userId, queueId, role);
        }

        public ActivityAssignmentRequestAttributes getAttributes() {
            return attributes;
        }
    }

    /**
     * Unset assignees are dropped, so the body names only the group, user, queue or role actually
     * given.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class ActivityAssignmentRequestAttributes {
        private final String groupId;
        private final String userId;
        private final String queueId;
        private final ActivityAssignmentRequestRole role;

        public ActivityAssignmentRequestAttributes(String groupId, String userId, String queueId, UserRole userRole) {
            this.groupId = groupId;
            this.userId = userId;
            this.queueId = queueId;
            // The role is sent as its typecode string wrapped in an object, so it serializes as
            // role, code, and not as the enum itself.
            this.role = userRole == null ? null : new ActivityAssignmentRequestRole(userRole.getCode());
        }

        public String getGroupId() {
            return groupId;
        }

        public String getUserId() {
            return userId;
        }

        public String getQueueId() {
            return queueId;
        }

        public ActivityAssignmentRequestRole getRole() {
            return role;
        }
    }

    public static class ActivityAssignmentRequestRole {
        private final String code;

        public ActivityAssignmentRequestRole(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}

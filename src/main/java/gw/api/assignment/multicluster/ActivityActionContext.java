/*
 * Immutable description of one action on an activity: the action type, the activity id, an
 * optional group, user, queue or role assignee, and a subject. Instances are made only through
 * Builder, and any field not set stays null. ActivityCommonAPIClient puts the activity id into the
 * endpoint path, and ActivityActionRequest.from turns the assignee fields into a request body.
 * Equality and hashing use the activity id and the four assignee fields only.
 */
package gw.api.assignment.multicluster;

import java.util.Objects;

import typekey.UserRole;

public class ActivityActionContext {

    private final ActionType _actionType;
    private final String _activityId;
    private final String _assigneeGroupId;
    private final String _assigneeUserId;
    private final String _assigneeQueueId;
    private final UserRole _assigneeRole;
    private final String _subject;

    private ActivityActionContext(Builder builder) {
        _actionType = builder._actionType;
        _assigneeUserId = builder._assigneeUserId;
        _activityId = builder._activityId;
        _assigneeGroupId = builder._assigneeGroupId;
        _assigneeQueueId = builder._assigneeQueueId;
        _assigneeRole = builder._assigneeRole;
        _subject = builder._subject;
    }

    /**
     * Leaves the action type null; ActivityActionRequest.from switches on it, so a context used
     * there must have withActionType called or it throws NullPointerException.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Presets ASSIGN, the only action type for which ActivityActionRequest.from builds a body.
     */
    public static Builder assignActionBuilder() {
        return new Builder().withActionType(ActionType.ASSIGN);
    }

    public String getActivityId() {
        return _activityId;
    }

    public String getAssigneeGroupId() {
        return _assigneeGroupId;
    }

    public String getAssigneeUserId() {
        return _assigneeUserId;
    }

    public String getAssigneeQueueId() {
        return _assigneeQueueId;
    }

    public UserRole getAssigneeRole() {
        return _assigneeRole;
    }

    public String getSubject() {
        return _subject;
    }

    @Override
    public String toString() {
        // Leaves out the action type.
        return "ActivityActionContext{" +
                "_activityId='" + _activityId + '\'' +
                ", subject='" + _subject + '\'' +
                ", assigneeGroupId='" + _assigneeGroupId + '\'' +
                ", assigneeUserId='" + _assigneeUserId + '\'' +
                ", assigneeQueueId='" + _assigneeQueueId + '\'' +
                ", assigneeRole='" + _assigneeRole + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Equality ignores action type and subject. A skip and a complete for the same activity
        // with the same assignee fields compare equal and collide in sets or maps.
        if (!(o instanceof ActivityActionContext)) return false;
        ActivityActionContext that = (ActivityActionContext) o;
        return Objects.equals(_activityId, that._activityId) && Objects
                .equals(_assigneeGroupId, that._assigneeGroupId) && Objects
                .equals(_assigneeUserId, that._assigneeUserId) && Objects
                .equals(_assigneeQueueId, that._assigneeQueueId) && Objects
                .equals(_assigneeRole, that._assigneeRole);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, keeping the two consistent.
        return Objects.hash(_activityId, _assigneeGroupId, _assigneeUserId, _assigneeQueueId, _assigneeRole);
    }

    public ActionType getActionType() {
        return _actionType;
    }

    /**
     * toString returns a display word rather than the constant name, so ASSIGN appears as
     * "Assignment" when concatenated into text while name() stays "ASSIGN".
     */
    public enum ActionType {
        ASSIGN("Assignment"),
        SKIP("Skip"),
        COMPLETE("Completion");

        private String typeName;

        ActionType(String typeName) {
            this.typeName = typeName;
        }

        @Override
        public String toString() {
            return typeName;
        }
    }

    /**
     * Mutable and not shared across threads by design: each with-method overwrites one field and
     * returns the same builder. build copies the current values, so setting more fields afterwards
     * does not change contexts already built.
     */
    public final static class Builder {
        private String _activityId;
        private String _assigneeGroupId;
        private String _assigneeUserId;
        private String _assigneeQueueId;
        private UserRole _assigneeRole;
        private String _subject;
        private ActionType _actionType;

        /**
         * Private, so a builder is obtained only through builder() or assignActionBuilder().
         */
        private Builder() {
        }

        public Builder withActivityId(String activityId) {
            this._activityId = activityId;
            return this;
        }

        public Builder withAssigneeGroupId(String groupId) {
            this._assigneeGroupId = groupId;
            return this;
        }

        public Builder withAssigneeUserId(String userId) {
            this._assigneeUserId = userId;
            return this;
        }

        public Builder withAssigneeQueueId(String queueId) {
            this._assigneeQueueId = queueId;
            return this;
        }

        public Builder withAssigneeRole(UserRole role) {
            this._assigneeRole = role;
            return this;
        }

        public Builder withActionType(ActionType actionType) {
            this._actionType = actionType;
            return this;
        }

        public Builder withSubject(String subject) {
            this._subject = subject;
            return this;
        }


        public ActivityActionContext build() {
            return new ActivityActionContext(this);
        }
    }
}

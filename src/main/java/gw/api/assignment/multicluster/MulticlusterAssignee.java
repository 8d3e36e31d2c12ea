/*
 * Wraps an ordinary Assignee together with the user, group and queue IDs and the role used for
 * assignment across clusters. Instances are made only through Builder, which starts from the
 * wrapped assignee and sets the other fields as needed. Assignment and toString go to the wrapped
 * assignee, while equals and hashCode cover all five fields. The wrapped assignee can be swapped
 * later through setActualAssignee.
 */
package gw.api.assignment.multicluster;

import com.elnovio.pl.system.exception.IllegalAssignmentException;
import com.elnovio.pl.system.exception.NoAssignmentFoundException;

import entity.Assignable;

import gw.api.assignment.Assignee;
import gw.lang.PublishInGosu;

import java.util.Objects;

import typekey.UserRole;

@PublishInGosu
public class MulticlusterAssignee implements Assignee {

    /**
     * Not final, unlike the other fields, because setActualAssignee can replace it. Replacing it
     * changes equals and hashCode, so it should not be changed while the instance sits in a
     * hash-based set or serves as a map key.
     */
    private Assignee actualAssignee;
    private final String userId;
    private final String groupId;
    private final String queueId;
    private final UserRole role;

    private MulticlusterAssignee(MulticlusterAssignee.Builder builder) {
        this.actualAssignee = builder.actualAssignee;
        this.userId = builder.userId;
        this.groupId = builder.groupId;
        this.queueId = builder.queueId;
        this.role = builder.role;
    }

    public void setActualAssignee(Assignee actualAssignee) {
        this.actualAssignee = actualAssignee;
    }

    public Assignee getActualAssignee() {
        return actualAssignee;
    }

    public String getUserId() {
        return userId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getQueueId() {
        return queueId;
    }

    public UserRole getRole() {
        return role;
    }

    @Override
    public void assignToThis(Assignable assignableBean) throws NoAssignmentFoundException, IllegalAssignmentException {
        // With a null wrapped assignee, this call and toString both throw NullPointerException.
        // The Builder does not check for null.
        actualAssignee.assignToThis(assignableBean);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MulticlusterAssignee)) return false;
        MulticlusterAssignee that = (MulticlusterAssignee) o;
        // Two wrappers around the same assignee but with different queue IDs, say "q1" and "q2",
        // are unequal, so a set keeps both.
        return Objects.equals(actualAssignee, that.actualAssignee) &&
                Objects.equals(userId, that.userId) &&
                Objects.equals(groupId, that.groupId) &&
                Objects.equals(queueId, that.queueId) &&
                Objects.equals(role, that.role);
    }

    @Override
    public int hashCode() {
        return Objects.hash(actualAssignee, userId, groupId, queueId, role);
    }

    @Override
    public String toString() {
        return actualAssignee.toString();
    }

    /**
     * Builder for MulticlusterAssignees.
     */
    public final static class Builder {
        /**
         * Any field left unset stays null in the built assignee, and equals compares it as null.
         */
        private Assignee actualAssignee;
        private String userId;
        private String groupId;
        private String queueId;
        private UserRole role;

        /**
         * Constructs a Builder with the provided actual assignee.
         *
         * @param actualAssignee The original assignee.
         */
        public Builder(Assignee actualAssignee) {
            this.actualAssignee = actualAssignee;
        }

        public Builder withUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder withGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder withQueueId(String queueId) {
            this.queueId = queueId;
            return this;
        }

        public Builder withRole(UserRole role) {
            this.role = role;
            return this;
        }

        public MulticlusterAssignee build() {
            return new MulticlusterAssignee(this);
        }
    }
}

/*
 * Models the JSON body of a job assignment as nested objects: data holds attributes, and
 * attributes hold the group and user public IDs plus a role object carrying the role's code and
 * display name. Jackson serializes this tree through the public getters in toJson, so the getter
 * names set the JSON keys, giving data, attributes, group, user, role, code and name. NON_NULL
 * leaves a null group or user out of the output rather than writing it as null.
 */
package gw.api.assignment.multicluster;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import typekey.UserRole;

/**
 * POJO class to represent a v1 job assignment API request.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class JobAssignmentRequest {
    /**
     * Built once and shared by every toJson call, so no mapper is created per request.
     */
    private static final ObjectMapper OBJECT_WRITER = new ObjectMapper();

    private final JobAssignmentRequestData data;

    JobAssignmentRequest(String group, String user, UserRole role) {
        this.data = new JobAssignmentRequestData(group, user, role);
    }

    public JobAssignmentRequestData getData() {
        return data;
    }

    public static class JobAssignmentRequestData {
        private final JobAssignmentRequestAttributes attributes;

        JobAssignmentRequestData(String group, String user, UserRole role) {
            this.attributes = new JobAssignmentRequestAttributes(group, user, role);
        }

        public JobAssignmentRequestAttributes getAttributes() {
            return attributes;
        }
    }

    /**
     * Serialize this object into a JSON-formatted string.
     *
     * @return The JSON string representation of this object.
     * @throws JsonProcessingException If this object cannot be serialized
     */
    public String toJson() throws JsonProcessingException {
        return OBJECT_WRITER.writeValueAsString(this);
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    static class JobAssignmentRequestAttributes {
        private final String group;
        private final String user;
        private final JobAssignmentRequestRole role;

        JobAssignmentRequestAttributes(String group, String user, UserRole userRole) {
            this.group = group;
            this.user = user;
            this.role = new JobAssignmentRequestRole(userRole);
        }

        public String getGroup() {
            return group;
        }

        public String getUser() {
            return user;
        }

        public JobAssignmentRequestRole getRole() {
            return role;
        }
    }

    static class JobAssignmentRequestRole {
        private final String name;
        private final String code;

        /**
         * The role must not be null: its code and display name are read at once, so a null role
         * throws NullPointerException while the request is being built.
         */
        JobAssignmentRequestRole(UserRole role) {
            this.code = role.getCode();
            this.name = role.getDisplayName();
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}

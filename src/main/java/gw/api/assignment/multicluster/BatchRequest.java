/*
 * Models the batch API envelope as a list of requests, each with a path, a method and an optional
 * body. asJsonString serializes it with one shared Jackson writer, omitting nulls, so entries
 * without a body carry only path and method.
 */
package gw.api.assignment.multicluster;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.util.List;

/**
 * Representation of Batch API request JSON
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BatchRequest {

    private final List<Request> requests;
    /**
     * ObjectWriter is immutable and thread-safe in Jackson, so one static instance serves every
     * batch.
     */
    private static final ObjectWriter WRITER = new ObjectMapper().writer();

    public BatchRequest(List<Request> requests) {
        this.requests = requests;
    }

    public String asJsonString() {
        try {
            return WRITER.writeValueAsString(this);
        } catch (JsonProcessingException e) {
            // Turns Jackson's checked exception into an unchecked one, so callers such as
            // ActivityCommonAPIClient need no catch for it.
            throw new IllegalStateException("Unable to serialize activity BatchRequest to JSON", e);
        }
    }

    public List<Request> getRequests() {
        return requests;
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    final static class Request {
        /**
         * Evaluates to "post"; the batch JSON uses the lower-case method name.
         */
        private final static String POST = "POST".toLowerCase();

        private final String path;
        private final String method;
        private final Object body;

        private Request(String path, String method, Object body) {
            this.path = path;
            this.method = method;
            this.body = body;
        }

        /**
         * The only factory, so every sub-request carries method "post".
         */
        static Request post(String path, Object body) {
            return new Request(path, POST, body);
        }

        public String getPath() {
            return path;
        }

        public String getMethod() {
            return method;
        }

        public Object getBody() {
            return body;
        }
    }
}

package gw.api.assignment.multicluster;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;
import java.util.List;

/**
 * Unknown top-level fields in the batch JSON are skipped, so extra fields sent by the server do
 * not make parsing fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FederatedBatchAPIResponse {
    /**
     * One ObjectReader per target type is built once and shared; Jackson readers are immutable and
     * safe to reuse across threads and calls.
     */
    private static final ObjectReader OBJECT_READER = new ObjectMapper().readerFor(FederatedBatchAPIResponse.class);
    private static final ObjectReader RESPONSE_OBJECT_READER = new ObjectMapper().readerFor(ResponseBody.class);

    private List<Response> responses;
    private int status;
    private String userMessage;

    public FederatedBatchAPIResponse(List<Response> responses) {
        this.responses = responses;
    }

    /**
     * Jackson needs this no-argument constructor to create the object before filling its fields
     * from JSON.
     */
    public FederatedBatchAPIResponse() {

    }

    /**
     * Parse an API response body for a batch query
     *
     * @param body A JSON response body as a string.
     * @return A FederatedBatchAPIResponse object created from the input body.
     * @throws IOException If the body is not parseable
     */
    static FederatedBatchAPIResponse parseBatchResponseBody(String body) throws IOException {
        // Throws IOException on malformed JSON. A missing "responses" field leaves the list null,
        // and a missing "status" leaves 0.
        return OBJECT_READER.readValue(body);
    }

    public List<Response> getResponses() {
        return responses;
    }

    public int getStatus() {
        return status;
    }

    public String getUserMessage() {
        return userMessage;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResponseBody {
        private String errorCode;
        private int status;
        private String userMessage;

        public ResponseBody() {
        }

        ResponseBody(String errorCode, int status, String userMessage) {
            this.errorCode = errorCode;
            this.status = status;
            this.userMessage = userMessage;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public int getStatus() {
            return status;
        }

        public String getUserMessage() {
            return userMessage;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Response {
        ResponseBody body;

        public ResponseBody getBody() {
            return body;
        }

        /**
         * Create a Response object out of a provided ResponseBody.
         *
         * @param body The ResponseBody to provide with this response.
         */
        public Response(ResponseBody body) {
            this.body = body;
        }

        /**
         * Create a Response object directly out of a set of properties
         *
         * @param errorCode   The error code of the response
         * @param status      The HTTP status code of the response
         * @param userMessage A user-friendly message corresponding to the error.
         */
        public Response(String errorCode, int status, String userMessage) {
            this.body = new ResponseBody(errorCode, status, userMessage);
        }

        /**
         * Used by Jackson. If the JSON has no "body", the body stays null and is5xx and is4xx
         * throw NullPointerException.
         */
        public Response() {

        }

        /**
         * @return True if and only if the status of this response is a 5xx status
         */
        public boolean is5xx() {
            // Integer division keeps the hundreds digit, so 503 / 100 = 5. A status of 0, which is
            // what an absent field gives, is neither 5xx nor 4xx.
            return this.body.status / 100 == 5;
        }

        /**
         * @return True if and only if the status of this response is a 4xx status
         */
        public boolean is4xx() {
            // For example, 404 and 499 give 4, but 500 gives 5.
            return this.body.status / 100 == 4;
        }

        /**
         * Parse a Response from a JSON response body
         *
         * @param body The JSON body as a string
         * @return A new Response object wrapping the ResponseBody parsed from the input string
         * @throws IOException If the body is not parseable
         */
        static Response parseResponseBody(String body) throws IOException {
            // The input is read as the ResponseBody fields themselves, not as an object with a
            // "body" wrapper.
            return new Response(RESPONSE_OBJECT_READER.readValue(body));
        }
    }
}

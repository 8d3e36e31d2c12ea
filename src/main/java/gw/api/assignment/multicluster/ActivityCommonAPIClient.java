/*
 * Sends assign, skip or complete actions for many activities on one cluster as a single batch
 * POST. Each context becomes a sub-request posting to the activity's action path, with a body from
 * ActivityActionRequest.from. The batch goes to the cluster's base URL plus the batch path. An
 * IOException is turned into a reply with one failure response per sub-request instead of being
 * thrown.
 */
package gw.api.assignment.multicluster;

import static org.apache.http.HttpStatus.SC_INTERNAL_SERVER_ERROR;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.http.client.methods.HttpPost;

public class ActivityCommonAPIClient {
    /**
     * MessageFormat fills {0} with the activity id string, for example "a1" gives
     * "/activities/a1/assign".
     */
    private static final String COMMON_ACTIVITIES_ASSIGN_ENDPOINT = "/activities/{0}/assign";
    private static final String COMMON_ACTIVITIES_SKIP_ENDPOINT = "/activities/{0}/skip";
    private static final String COMMON_ACTIVITIES_COMPLETE_ENDPOINT = "/activities/{0}/complete";
    /**
     * Has no leading slash and is appended directly to the base URL, so the provider's URL must
     * end with a slash.
     */
    private static final String COMMON_ACTIVITIES_BATCH_ENDPOINT = "rest/common/v1/batch";

    private final APIClient _apiClient;


    public ActivityCommonAPIClient(Function<String, String> apiBaseUriProvider) {
        this._apiClient = new APIClient(apiBaseUriProvider);
    }

    /**
     * Package-private, so code in this package can pass a prepared APIClient.
     */
    ActivityCommonAPIClient(APIClient apiClient) {
        this._apiClient = apiClient;
    }

    public FederatedBatchAPIResponse assignActivities(String clusterId, Collection<ActivityActionContext> assignContexts) {
        return prepareBatchPost(clusterId, assignContexts, COMMON_ACTIVITIES_ASSIGN_ENDPOINT);
    }

    public FederatedBatchAPIResponse skipActivities(String clusterId, Collection<ActivityActionContext> skipContexts) {
        return prepareBatchPost(clusterId, skipContexts, COMMON_ACTIVITIES_SKIP_ENDPOINT);
    }

    public FederatedBatchAPIResponse completeActivities(String clusterId, Collection<ActivityActionContext> completeContexts) {
        return prepareBatchPost(clusterId, completeContexts, COMMON_ACTIVITIES_COMPLETE_ENDPOINT);
    }

    /**
     * Sub-requests keep the collection's iteration order. Contexts that are not ASSIGN get a null
     * body, which NON_NULL leaves out.
     */
    private BatchRequest buildBatchRequest(Collection<ActivityActionContext> contexts, String actionEndpoint) {
        final List<BatchRequest.Request> requests = contexts.stream()
                .map(ctx -> BatchRequest.Request.post(MessageFormat.format(actionEndpoint, ctx.getActivityId()), ActivityActionRequest.from(ctx).orElse(null)))
                .collect(Collectors.toList());
        return new BatchRequest(requests);
    }

    private FederatedBatchAPIResponse prepareBatchPost(String clusterId, Collection<ActivityActionContext> contexts, String actionEndpoint) {
        final BatchRequest batchRequest = buildBatchRequest(contexts, actionEndpoint);
        // The provider is asked on every batch, so the cluster-to-URL mapping is resolved afresh
        // each time.
        final String apiBaseURL = _apiClient.apiBaseUriProvider.apply(clusterId);
        final String batchEndpoint = apiBaseURL + COMMON_ACTIVITIES_BATCH_ENDPOINT;
        final HttpPost postMethod = _apiClient.createPostMethod(batchEndpoint);
        // Serialization runs before the try, so its IllegalStateException reaches the caller
        // instead of becoming failure responses.
        final String requestString = batchRequest.asJsonString();
        _apiClient.addStringEntity(postMethod, requestString);
        // Only IOException is caught, whether from sending or from reading the reply. The
        // synthetic responses below match the sub-requests one for one, by position.
        try {
            return _apiClient.executeBatchPost(postMethod);
        } catch (IOException e) {
            // report the failure once for every request of the batch
            final List<FederatedBatchAPIResponse.Response> responses = batchRequest.getRequests().stream()
                    .map(request -> new FederatedBatchAPIResponse.Response(e.getClass().getName(), SC_INTERNAL_SERVER_ERROR, null))
                    .collect(Collectors.toList());
            // Each failure response holds the exception class name, status 500 and null.
            return new FederatedBatchAPIResponse(responses);
        }
    }
}

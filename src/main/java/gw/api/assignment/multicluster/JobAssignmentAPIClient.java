/*
 * Sends job-assignment requests to a chosen cluster. assignJob turns the group, user and role into
 * a JSON body through JobAssignmentRequest, builds a POST whose URL is that cluster's base URI
 * from the APIClient provider plus the job endpoint, and passes it to APIClient.executePost, whose
 * result comes back as one batch-response entry.
 */
package gw.api.assignment.multicluster;

import entity.GroupUser;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.function.Function;

import org.apache.http.client.methods.HttpPost;

import typekey.UserRole;

/**
 * Client class for handling the backend v1 job assignment APIs.
 */
public class JobAssignmentAPIClient {
    /**
     * MessageFormat puts the job public ID in place of {0}, so job "pc:42" gives
     * "rest/job/v1/jobs/pc:42/userroles/assign". The base URI is joined with no separator, so it
     * must end with one for the URL to be valid.
     */
    private final static String JOBS_ASSIGN_ENDPOINT = "rest/job/v1/jobs/{0}/userroles/assign";

    private final APIClient _apiClient;

    public JobAssignmentAPIClient(Function<String, String> apiBaseUriProvider) {
        _apiClient = new APIClient(apiBaseUriProvider);
    }

    JobAssignmentAPIClient(APIClient apiClient) {
        _apiClient = apiClient;
    }

    /**
     * Send a request to the specified cluster to assign the provided group user and role to the provided job publicID.
     */
    public FederatedBatchAPIResponse.Response assignJob(String clusterId, GroupUser user, UserRole role, String jobPublicId) throws IOException {
        String entityString = createEntityString(user, role);

        HttpPost post = preparePostMethod(clusterId, jobPublicId, entityString);
        return _apiClient.executePost(post);
    }

    private String createEntityString(GroupUser user, UserRole role) throws IOException {
        return new JobAssignmentRequest(user.getGroup().getPublicID(), user.getUser().getPublicID(), role).toJson();
    }

    private HttpPost preparePostMethod(String clusterId, String jobPublicId, String entityString) {
        String apiBaseURL = _apiClient.apiBaseUriProvider.apply(clusterId);

        String endpoint = apiBaseURL + MessageFormat.format(JOBS_ASSIGN_ENDPOINT, jobPublicId);

        HttpPost postMethod = _apiClient.createPostMethod(endpoint);
        _apiClient.addStringEntity(postMethod, entityString);
        return postMethod;
    }
}

/*
 * Thin HTTP helper that builds JSON POST requests, sends them and parses the reply into
 * FederatedBatchAPIResponse objects. Callers first call createPostMethod, then addStringEntity,
 * then executePost or executeBatchPost. Authentication comes from PCAPIAuthPlugin when that plugin
 * is enabled. apiBaseUriProvider is not used here; ActivityCommonAPIClient reads it to turn a
 * cluster id into a base URL.
 */
package gw.api.assignment.multicluster;

import gw.api.system.PCLoggerCategory;
import gw.plugin.Plugins;
import gw.plugin.multicluster.auth.HttpAuthenticationInfo;
import gw.plugin.multicluster.auth.PCAPIAuthPlugin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;

class APIClient {
    private static final Logger _logger = PCLoggerCategory.MULTI_CLUSTER_ACTION;

    /**
     * Package-private so callers in this package can resolve a cluster id to the base URL before
     * building the post.
     */
    final Function<String, String> apiBaseUriProvider;

    APIClient(Function<String, String> apiBaseUriProvider) {
        this.apiBaseUriProvider = apiBaseUriProvider;
    }

    /**
     * A new client is created for every request and closed by the try-with-resources in the
     * execute methods. Being package-private, a subclass in this package can supply a different
     * client.
     */
    CloseableHttpClient getClient() {
        return HttpClients.createDefault();
    }

    /**
     * The body is encoded as UTF-8 whatever the platform default charset is.
     */
    void addStringEntity(HttpPost post, String entity) {
        post.setEntity(new StringEntity(entity, StandardCharsets.UTF_8));
    }

    /**
     * Auth is attached before the content-type header, so the plugin sees the request without it.
     */
    HttpPost createPostMethod(String uri) {
        HttpPost httpPost = new HttpPost(uri);
        prepareAuth(httpPost);
        httpPost.addHeader("content-type", "application/json");
        return httpPost;
    }

    /**
     * The body is read as a string and parsed whatever the HTTP status. Client and response are
     * both closed on return and on error, and an IOException is logged with the URI and then
     * rethrown.
     */
    FederatedBatchAPIResponse.Response executePost(HttpPost httpPost) throws IOException {
        try (CloseableHttpClient httpClient = getClient()) {
            try (CloseableHttpResponse response = httpClient.execute(httpPost)) {
                String responseBody = EntityUtils.toString(response.getEntity());
                return FederatedBatchAPIResponse.Response.parseResponseBody(responseBody);
            }
        } catch (IOException e) {
            _logger.error("Not able to execute post for URI: {}, exception: {}", httpPost.getURI(), e.getMessage(), e);
            throw e;
        }
    }

    /**
     * Same as executePost but parses the body as a batch reply holding many responses.
     */
    FederatedBatchAPIResponse executeBatchPost(HttpPost httpPost) throws IOException {
        _logger.debug("Batch action initiated: {}", httpPost.getURI());
        try (CloseableHttpClient httpClient = getClient()) {
            try (CloseableHttpResponse response = httpClient.execute(httpPost)) {
                String responseBody = EntityUtils.toString(response.getEntity());
                return FederatedBatchAPIResponse.parseBatchResponseBody(responseBody);
            }
        } catch (IOException e) {
            _logger.error("Not able to execute batch action for URI: {}, exception: {}", httpPost.getURI(), e.getMessage(), e);
            throw e;
        }
    }

    @SuppressWarnings("unchecked")
    private void prepareAuth(HttpPost httpPost) {
        // With the plugin disabled, the request is sent without any auth added.
        if (Plugins.isEnabled(PCAPIAuthPlugin.class)) {
            PCAPIAuthPlugin plugin = (PCAPIAuthPlugin) Plugins.get(PCAPIAuthPlugin.class);
            plugin.addAuth(HttpAuthenticationInfo.from(httpPost));
        }
    }

}

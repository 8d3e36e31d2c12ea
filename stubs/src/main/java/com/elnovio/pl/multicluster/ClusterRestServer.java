// Stand-in for another cluster's REST API (an outside server): a small HTTP server on 127.0.0.1
// that serves rest/common/v1/batch (sub-requests /activities/{id}/assign|skip|complete) and
// rest/job/v1/jobs/{id}/userroles/assign, applies each request to the activities and jobs it
// holds, and answers per sub-request from what it did.
package com.elnovio.pl.multicluster;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClusterRestServer {
  private static final Pattern ACTIVITY_ACTION = Pattern.compile("/activities/([^/]+)/(assign|skip|complete)");
  private static final Pattern JOB_ASSIGN = Pattern.compile("/rest/job/v1/jobs/([^/]+)/userroles/assign");
  private static final ObjectMapper MAPPER = new ObjectMapper();

  private final Map<String, Map<String, String>> _activities = new ConcurrentHashMap<>();
  private final Map<String, Map<String, String>> _jobRoles = new ConcurrentHashMap<>();
  private volatile String _lastAuthorization;
  private HttpServer _server;

  public void addActivity(String id) {
    Map<String, String> activity = new ConcurrentHashMap<>();
    activity.put("status", "open");
    _activities.put(id, activity);
  }

  /** The activity's state: status, and groupId/userId/queueId/role once assigned. */
  public Map<String, String> getActivity(String id) {
    return _activities.get(id);
  }

  public void addJob(String id) {
    _jobRoles.put(id, new ConcurrentHashMap<>());
  }

  /** "group/user" assigned to the role on the job. */
  public String getJobAssignee(String jobId, String roleCode) {
    return _jobRoles.get(jobId).get(roleCode);
  }

  public String getLastAuthorization() {
    return _lastAuthorization;
  }

  public void start() throws IOException {
    _server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    _server.createContext("/rest/common/v1/batch", this::batch);
    _server.createContext("/rest/job/v1/jobs/", this::assignJob);
    _server.start();
  }

  public void stop() {
    if (_server != null) {
      _server.stop(0);
      _server = null;
    }
  }

  /** The base URI a cluster-URL setting points at, ending with "/". */
  public String getBaseUri() {
    return "http://127.0.0.1:" + _server.getAddress().getPort() + "/";
  }

  private void batch(HttpExchange exchange) throws IOException {
    JsonNode request = read(exchange);
    ObjectNode result = MAPPER.createObjectNode();
    ArrayNode responses = result.putArray("responses");
    for (JsonNode sub : request.path("requests")) {
      Matcher matcher = ACTIVITY_ACTION.matcher(sub.path("path").asText());
      ObjectNode body = responses.addObject().putObject("body");
      Map<String, String> activity = matcher.matches() ? _activities.get(matcher.group(1)) : null;
      if (activity == null) {
        status(body, 404, "NotFound", "No activity at " + sub.path("path").asText());
      } else if (!"open".equals(activity.get("status"))) {
        status(body, 400, "BadInput", "Activity " + matcher.group(1) + " is " + activity.get("status"));
      } else {
        apply(activity, matcher.group(2), sub.path("body").path("data").path("attributes"));
        status(body, 200, null, null);
      }
    }
    result.put("status", 200);
    respond(exchange, result);
  }

  private void apply(Map<String, String> activity, String action, JsonNode attributes) {
    if (action.equals("assign")) {
      for (String field : new String[] {"groupId", "userId", "queueId"}) {
        if (attributes.hasNonNull(field)) {
          activity.put(field, attributes.get(field).asText());
        }
      }
      if (attributes.path("role").hasNonNull("code")) {
        activity.put("role", attributes.path("role").get("code").asText());
      }
    } else {
      activity.put("status", action.equals("skip") ? "skipped" : "complete");
    }
  }

  private void assignJob(HttpExchange exchange) throws IOException {
    JsonNode attributes = read(exchange).path("data").path("attributes");
    Matcher matcher = JOB_ASSIGN.matcher(exchange.getRequestURI().getPath());
    Map<String, String> roles = matcher.matches() ? _jobRoles.get(matcher.group(1)) : null;
    ObjectNode body = MAPPER.createObjectNode();
    if (roles == null) {
      status(body, 404, "NotFound", "No job at " + exchange.getRequestURI().getPath());
    } else {
      roles.put(attributes.path("role").path("code").asText(),
          attributes.path("group").asText() + "/" + attributes.path("user").asText());
      status(body, 200, null, null);
    }
    respond(exchange, body);
  }

  private JsonNode read(HttpExchange exchange) throws IOException {
    // This stub only records the Authorization header and never rejects a request whose bearer
    // token is missing or wrong, unlike a real authenticated REST server, which answers such a
    // request with 401.
    _lastAuthorization = exchange.getRequestHeaders().getFirst("Authorization");
    return MAPPER.readTree(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
  }

  private static void status(ObjectNode body, int status, String errorCode, String userMessage) {
    body.put("status", status);
    if (errorCode != null) {
      body.put("errorCode", errorCode);
      body.put("userMessage", userMessage);
    }
  }

  private static void respond(HttpExchange exchange, JsonNode body) throws IOException {
    byte[] bytes = MAPPER.writeValueAsBytes(body);
    exchange.getResponseHeaders().add("Content-Type", "application/json");
    // The HTTP status line is always 200 in this stub, even when the body's status is 404 for an
    // unknown job; a real REST server answers a request for a missing resource with HTTP 404 on
    // the status line itself.
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }
}

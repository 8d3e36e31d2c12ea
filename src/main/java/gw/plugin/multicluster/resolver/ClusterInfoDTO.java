/*
 * Wraps one cluster id and builds a map of these wrappers from a resolver's JSON reply, using
 * Jackson to parse it. isLocal tells whether that cluster is the running instance by comparing the
 * id with the ShardId configuration parameter.
 */
package gw.plugin.multicluster.resolver;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import gw.api.system.PLConfigParameters;
import gw.lang.PublishInGosu;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

@PublishInGosu
public class ClusterInfoDTO {

  private final String clusterId;

  public ClusterInfoDTO(String clusterId) {
    this.clusterId = clusterId;
  }

  /**
   * Expects a flat JSON object of string values. For example, {"A1":"c2"} gives "A1" mapped to a
   * DTO whose clusterId is "c2". Unparseable input is rethrown as IllegalArgumentException with
   * the raw response text.
   */
  public static Map<String, ClusterInfoDTO> from(String resolverResponse) {
    final ObjectMapper objectMapper = new ObjectMapper();
    try {
      Map<String, String> mapOfAccountsAndClusters = objectMapper.readValue(
        resolverResponse,
        new TypeReference<Map<String, String>>(){}
      );
      return mapOfAccountsAndClusters.entrySet().stream().collect(Collectors.toMap(
        Map.Entry::getKey,
        entry -> new ClusterInfoDTO(entry.getValue())
      ));
    } catch (IOException e) {
      throw new IllegalArgumentException("Could not deserialize Resolver response: " + resolverResponse, e);
    }
  }

  public boolean isLocal() {
    // Objects.equals avoids a null check, so a null clusterId counts as local only when the
    // ShardId value is also null.
    return Objects.equals(PLConfigParameters.ShardId.getValue(), clusterId);
  }

  public String getClusterId() {
    return clusterId;
  }
}

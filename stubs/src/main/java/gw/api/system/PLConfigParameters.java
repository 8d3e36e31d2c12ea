// Stand-in for the platform's configuration parameters (the ones this project reads).
package gw.api.system;

import java.util.HashMap;
import java.util.Map;

public class PLConfigParameters {
  private static final Map<String, ParameterKey> _allKeys = new HashMap<>();

  public static final StringParameterKey ShardId = new StringParameterKey(_allKeys, "ShardId", false, "default");
  public static final BooleanParameterKey ClusteringEnabled = new BooleanParameterKey(_allKeys, "ClusteringEnabled", false, false);
  public static final BooleanParameterKey ResourcesMutable = new BooleanParameterKey(_allKeys, "ResourcesMutable", false, true);
  public static final BooleanParameterKey ArchiveEnabled = new BooleanParameterKey(_allKeys, "ArchiveEnabled", false, false);
}

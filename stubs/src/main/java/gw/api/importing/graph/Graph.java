// Stand-in for the platform's imported graph: an archived document's content and the data-model
// version it is at.
package gw.api.importing.graph;

import com.elnovio.commons.metadata.internal.version.MetadataVersionProvider;

public class Graph {
  private final String _content;
  private final MetadataVersionProvider _version;

  public Graph(String content, MetadataVersionProvider version) {
    _content = content;
    _version = version;
  }

  public String getContent() {
    return _content;
  }

  public int getPlatformMajorVersion() {
    return _version.getPlatformMajorVersion();
  }

  public int getPlatformMinorVersion() {
    return _version.getPlatformMinorVersion();
  }

  public int getApplicationMajorVersion() {
    return _version.getApplicationMajorVersion();
  }

  public int getApplicationMinorVersion() {
    return _version.getApplicationMinorVersion();
  }

  public int getExtensionVersion() {
    return _version.getExtensionsVersion();
  }
}

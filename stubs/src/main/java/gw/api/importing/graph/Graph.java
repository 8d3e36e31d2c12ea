// Stand-in for the platform's imported graph: an archived document's content, read at a data-model
// version.
package gw.api.importing.graph;

public class Graph {
  private final String _content;
  private final int _dataModelVersion;

  public Graph(String content, int dataModelVersion) {
    _content = content;
    _dataModelVersion = dataModelVersion;
  }

  public String getContent() {
    return _content;
  }

  public int getDataModelVersion() {
    return _dataModelVersion;
  }
}

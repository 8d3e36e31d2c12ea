// Stand-in for the platform's schema metadata of one column of an index.
package com.elnovio.commons.metadata.schema.dm2;

public class IndexColNode {
  private final String _name;

  public IndexColNode(String name) {
    _name = name;
  }

  public String getName() {
    return _name;
  }
}

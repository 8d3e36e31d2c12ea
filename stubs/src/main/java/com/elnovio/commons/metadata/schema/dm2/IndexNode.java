// Stand-in for the platform's schema metadata of one index: its columns, in order.
package com.elnovio.commons.metadata.schema.dm2;

import java.util.ArrayList;
import java.util.List;

public class IndexNode {
  private final List<IndexColNode> _columns = new ArrayList<>();

  public IndexNode(String... columns) {
    for (String column : columns) {
      _columns.add(new IndexColNode(column));
    }
  }

  public List<IndexColNode> getColumns() {
    return _columns;
  }
}

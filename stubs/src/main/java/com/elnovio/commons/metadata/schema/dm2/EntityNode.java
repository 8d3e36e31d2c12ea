// Stand-in for the platform's schema metadata of an entity: its indexes, as the generated entity
// declares them (a static String[][] INDEXES field, one array of column names per index).
package com.elnovio.commons.metadata.schema.dm2;

import java.util.ArrayList;
import java.util.List;

public class EntityNode {
  private final Class<?> _entity;

  public EntityNode(Class<?> entity) {
    _entity = entity;
  }

  public List<IndexNode> getIndexes() {
    List<IndexNode> indexes = new ArrayList<>();
    try {
      for (String[] columns : (String[][]) _entity.getField("INDEXES").get(null)) {
        indexes.add(new IndexNode(columns));
      }
    } catch (NoSuchFieldException e) {
      // an entity with no declared index
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    return indexes;
  }
}

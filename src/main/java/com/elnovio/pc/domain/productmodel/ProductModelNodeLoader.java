package com.elnovio.pc.domain.productmodel;

import java.util.List;

/**
 * Loads the nodes of the product model.
 */
public interface ProductModelNodeLoader {
  List<ProductModelNode> getTopLevelNodes();
}

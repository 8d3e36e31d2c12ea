package com.elnovio.pc.domain.productmodel.type.skeleton;

import com.elnovio.pc.domain.productmodel.ProductModelNode;

/**
 * A field of a product model node, read by name.
 */
public class ProductModelField {
  private final String _name;

  public ProductModelField(String name) {
    _name = name;
  }

  public String getName() {
    return _name;
  }

  public Object get(ProductModelNode node) {
    return node.getFieldValue(_name);
  }
}

package com.elnovio.pc.domain.productmodel;

import gw.api.productmodel.ProductModelClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A node of the product model as the node loader reads it: its code, code identifier and the
 * values of its other fields by name.
 */
public abstract class ProductModelNode implements ProductModelClass {
  private final Map<String, Object> _fields = new HashMap<>();

  public void setFieldValue(String name, Object value) {
    _fields.put(name, value);
  }

  public Object getFieldValue(String name) {
    return _fields.get(name);
  }

  /** The values of all the node's fields by name. */
  public Map<String, Object> getFieldValues() {
    return Collections.unmodifiableMap(_fields);
  }

  @Override
  public String getCode() {
    return (String) getFieldValue("code");
  }

  @Override
  public String getCodeIdentifier() {
    return (String) getFieldValue("codeIdentifier");
  }

  /** A node's public ID is its code. */
  public String getPublicID() {
    return getCode();
  }

  public String getName() {
    return (String) getFieldValue("name");
  }

  /** The nodes under this one: those of its fields that hold lists of nodes. */
  @SuppressWarnings("unchecked")
  public List<ProductModelNode> getChildNodes() {
    List<ProductModelNode> children = new ArrayList<>();
    for (Object value : _fields.values()) {
      if (value instanceof List) {
        children.addAll((List<ProductModelNode>) value);
      }
    }
    return children;
  }
}

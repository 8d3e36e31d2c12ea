package com.elnovio.pc.domain.productmodel;

import gw.api.productmodel.ProductModelClass;

import java.util.HashMap;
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
}

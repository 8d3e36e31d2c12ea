package com.elnovio.pc.domain.productmodel.type.skeleton;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The classes of product model nodes the product model knows, with how it treats each.
 */
public class ProductModelClassRegistry {
  private static final ProductModelClassRegistry INSTANCE = new ProductModelClassRegistry();
  private final Map<Class<?>, ProductModelInfo> _infos = new ConcurrentHashMap<>();

  public static ProductModelClassRegistry instance() {
    return INSTANCE;
  }

  public void add(ProductModelInfo info) {
    _infos.put(info.getNodeClass(), info);
  }

  /** The info of a node class; null when it is not registered. */
  public ProductModelInfo get(Class<?> nodeClass) {
    return _infos.get(nodeClass);
  }
}

package com.elnovio.pc.domain.productmodel;

import gw.api.productmodel.ProductModelClass;
import gw.entity.IEntityType;

import java.util.List;

/**
 * The product model: its patterns by code. Registered in {@code PCDependencies} at start.
 */
public interface ProductModel {

  /** The pattern of that kind with the code; null when there is none. */
  <T extends ProductModelClass> T getPattern(String code, Class<T> patternClass);

  /** Makes the patterns the node loader read the ones in use. */
  void activateProductModelPatterns();

  /** The types, each once, in the order given. */
  List<IEntityType> resolveTypes(List<IEntityType> types);
}

package gw.api.productmodel;

import gw.lang.reflect.IType;

/**
 * The entity type behind a product model type. The product model's generated types are the entity
 * types themselves here, so the type is its own entity type.
 */
public class ProductModelTypeHelper {

  private ProductModelTypeHelper() {
  }

  public static IType getEntityType(IType type) {
    return type;
  }
}

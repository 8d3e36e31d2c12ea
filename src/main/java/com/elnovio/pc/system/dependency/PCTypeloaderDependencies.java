package com.elnovio.pc.system.dependency;

import com.elnovio.pc.domain.productmodel.ProductModelNodeLoader;

/**
 * The services the type loaders need before the rest of the product starts. Kept apart from
 * {@link PCDependencies}, so clearing that registry keeps the node loader.
 */
public class PCTypeloaderDependencies {
  private static volatile ProductModelNodeLoader _productModelNodeLoader;

  public static ProductModelNodeLoader getProductModelNodeLoader() {
    return _productModelNodeLoader;
  }

  public static void setProductModelNodeLoader(ProductModelNodeLoader loader) {
    _productModelNodeLoader = loader;
  }
}

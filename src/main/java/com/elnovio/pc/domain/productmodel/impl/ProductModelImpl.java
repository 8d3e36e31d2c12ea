package com.elnovio.pc.domain.productmodel.impl;

import com.elnovio.pc.domain.productmodel.ProductModel;
import com.elnovio.pc.domain.productmodel.ProductModelMode;
import com.elnovio.pc.domain.productmodel.ProductModelNode;
import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.system.dependency.PCTypeloaderDependencies;

import gw.api.productmodel.ProductModelClass;
import gw.entity.IEntityType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The product model of the patterns the node loader read.
 */
public class ProductModelImpl implements ProductModel {
  private final ProductModelMode _mode;
  private List<ProductModelNode> _nodes;
  private final List<IProductModelUpgradeListener> _listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

  private ProductModelImpl(ProductModelMode mode, List<ProductModelNode> nodes) {
    _mode = mode;
    _nodes = nodes;
  }

  public static void init(ProductModelMode mode) {
    PCDependencies.setProductModel(new ProductModelImpl(mode, PCTypeloaderDependencies.getProductModelNodeLoader().getTopLevelNodes()));
  }

  @Override
  public <T extends ProductModelClass> T getPattern(String code, Class<T> patternClass) {
    for (ProductModelNode node : _nodes) {
      if (patternClass.isInstance(node) && node.getCode().equals(code)) {
        return patternClass.cast(node);
      }
    }
    return null;
  }

  @Override
  public List<IEntityType> resolveTypes(List<IEntityType> types) {
    return new ArrayList<>(new LinkedHashSet<>(types));
  }

  public void addListener(IProductModelUpgradeListener listener) {
    _listeners.add(listener);
  }

  /** Reads the product model again from the node loader, telling the listeners before and after. */
  public void reloadAvailability() throws java.io.IOException {
    _listeners.forEach(IProductModelUpgradeListener::beforeProductModelUpgrade);
    _nodes = PCTypeloaderDependencies.getProductModelNodeLoader().getTopLevelNodes();
    _listeners.forEach(IProductModelUpgradeListener::afterProductModelUpgrade);
  }
}

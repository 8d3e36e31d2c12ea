package com.elnovio.pc.domain.productmodel.impl;

import com.elnovio.pc.domain.productmodel.ProductModel;
import com.elnovio.pc.domain.productmodel.ProductModelMode;
import com.elnovio.pc.domain.productmodel.ProductModelNode;
import com.elnovio.pc.domain.productmodel.ProductModelNodeLoaderImpl;
import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.system.dependency.PCTypeloaderDependencies;
import com.elnovio.pc.system.lookuptables.AvailabilityLookupTableManagerImpl;

import gw.api.productmodel.ProductModelClass;
import gw.entity.IEntityType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The product model of the patterns the node loader read.
 */
public class ProductModelImpl implements ProductModel {
  private final ProductModelMode _mode;
  private volatile List<ProductModelNode> _nodes;
  private final List<IProductModelUpgradeListener> _listeners = new CopyOnWriteArrayList<>();

  private ProductModelImpl(ProductModelMode mode, List<ProductModelNode> nodes) {
    _mode = mode;
    _nodes = nodes;
  }

  public static void init(ProductModelMode mode) {
    PCDependencies.setProductModel(new ProductModelImpl(mode, PCTypeloaderDependencies.getProductModelNodeLoader().getTopLevelNodes()));
  }

  @Override
  public <T extends ProductModelClass> T getPattern(String code, Class<T> patternClass) {
    return find(_nodes, code, patternClass);
  }

  /** The first of the nodes, or of the nodes under them, of that code and class. */
  private static <T extends ProductModelClass> T find(List<ProductModelNode> nodes, String code, Class<T> patternClass) {
    for (ProductModelNode node : nodes) {
      if (patternClass.isInstance(node) && node.getCode().equals(code)) {
        return patternClass.cast(node);
      }
      T found = find(node.getChildNodes(), code, patternClass);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** The patterns become those the node loader holds now. */
  @Override
  public void activateProductModelPatterns() {
    _nodes = PCTypeloaderDependencies.getProductModelNodeLoader().getTopLevelNodes();
  }

  public void addListener(IProductModelUpgradeListener listener) {
    _listeners.add(listener);
  }

  /**
   * Reads the product model file again. When it holds other patterns, they are activated between
   * the listeners' before and after calls; when not, the listeners hear it is up to date.
   */
  public void synchronizeLookupTablesWithFiles(boolean notifyListeners) {
    ProductModelNodeLoaderImpl.init();
    List<ProductModelNode> read = PCTypeloaderDependencies.getProductModelNodeLoader().getTopLevelNodes();
    if (patterns(read).equals(patterns(_nodes))) {
      if (notifyListeners) {
        _listeners.forEach(IProductModelUpgradeListener::productModelUpToDate);
      }
      return;
    }
    if (notifyListeners) {
      _listeners.forEach(IProductModelUpgradeListener::beforeProductModelUpgrade);
    }
    activateProductModelPatterns();
    if (notifyListeners) {
      _listeners.forEach(IProductModelUpgradeListener::afterProductModelUpgrade);
    }
  }

  /** The system tables this slice ships are the product model file's patterns. */
  public void synchronizeSystemTablesWithFiles() {
    synchronizeLookupTablesWithFiles(false);
  }

  /** The availability lookups start again from what the files give. */
  public void reloadAvailability() {
    AvailabilityLookupTableManagerImpl.init();
  }

  /** Each node's kind and field values, with the nodes under it in their place. */
  @SuppressWarnings("unchecked")
  private static List<Object> patterns(List<ProductModelNode> nodes) {
    List<Object> patterns = new ArrayList<>();
    for (ProductModelNode node : nodes) {
      Map<String, Object> fields = new HashMap<>();
      node.getFieldValues().forEach((name, value) -> fields.put(name, value instanceof List ? patterns((List<ProductModelNode>) value) : value));
      patterns.add(Arrays.asList(node.getClass().getSimpleName(), fields));
    }
    return patterns;
  }

  @Override
  public List<IEntityType> resolveTypes(List<IEntityType> types) {
    return new ArrayList<>(new LinkedHashSet<>(types));
  }
}

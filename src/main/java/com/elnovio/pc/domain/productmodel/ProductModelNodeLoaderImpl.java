/*
 * Reads a JSON array from the class path into a tree of product model nodes and registers a loader
 * holding that tree in PCTypeloaderDependencies. init drives the path: load opens the resource and
 * passes each entry to read, which picks the node class by the entry's kind and recurses into list
 * values. Each init call rereads the resource and replaces the registered loader.
 */
package com.elnovio.pc.domain.productmodel;

import com.elnovio.pc.api.productmodel.TypekeyScheduledItemPropertyPatternInternal;
import com.elnovio.pc.system.dependency.PCTypeloaderDependencies;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import gw.api.productmodel.ConditionPattern;
import gw.api.productmodel.CovTermOpt;
import gw.api.productmodel.CovTermPack;
import gw.api.productmodel.CoveragePattern;
import gw.api.productmodel.ExclusionPattern;
import gw.api.productmodel.OptionCovTermPattern;
import gw.api.productmodel.PackageCovTermPattern;
import gw.api.productmodel.PolicyLinePattern;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * Loads the top-level nodes of the product model from {@code productmodel/productmodel.json} on
 * the class path: one entry per pattern, with its kind, code and code identifier; a list of entries
 * under an entry (a coverage's terms, a term's options or packages) holds the nodes under it.
 */
public class ProductModelNodeLoaderImpl implements ProductModelNodeLoader {
  static final String RESOURCE = "productmodel/productmodel.json";
  /**
   * A fixed map from kind string to node constructor; read refuses an entry of any other kind.
   */
  private static final Map<String, Supplier<ProductModelNode>> KINDS = Map.of(
      "CoveragePattern", CoveragePattern::new,
      "ExclusionPattern", ExclusionPattern::new,
      "ConditionPattern", ConditionPattern::new,
      "PolicyLinePattern", PolicyLinePattern::new,
      "OptionCovTermPattern", OptionCovTermPattern::new,
      "PackageCovTermPattern", PackageCovTermPattern::new,
      "CovTermOpt", CovTermOpt::new,
      "CovTermPack", CovTermPack::new);

  private final List<ProductModelNode> _nodes;

  private ProductModelNodeLoaderImpl(List<ProductModelNode> nodes) {
    // Callers cannot add or remove top-level nodes, though each node stays mutable.
    _nodes = Collections.unmodifiableList(nodes);
  }

  /**
   * Sets up the product model's node classes and registers the loader with the nodes it reads.
   */
  public static void init() {
    TypekeyScheduledItemPropertyPatternInternal.init();
    // The file is fully read before the new loader is registered, so a failed read leaves the
    // previous loader in place.
    PCTypeloaderDependencies.setProductModelNodeLoader(new ProductModelNodeLoaderImpl(load()));
  }

  private static List<ProductModelNode> load() {
    List<ProductModelNode> nodes = new ArrayList<>();
    try (InputStream in = ProductModelNodeLoaderImpl.class.getClassLoader().getResourceAsStream(RESOURCE)) {
      if (in == null) {
        // A missing resource yields a loader with no nodes rather than an error.
        return nodes;
      }
      // Malformed JSON throws an IOException subclass, which is rethrown unchecked below.
      List<Map<String, Object>> entries = new ObjectMapper().readValue(in, new TypeReference<List<Map<String, Object>>>() {});
      for (Map<String, Object> entry : entries) {
        nodes.add(read(entry));
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return nodes;
  }

  @SuppressWarnings("unchecked")
  private static ProductModelNode read(Map<String, Object> entry) {
    Supplier<ProductModelNode> kind = KINDS.get((String) entry.get("kind"));
    if (kind == null) {
      throw new IllegalStateException("Unknown product model node kind: " + entry.get("kind"));
    }
    ProductModelNode node = kind.get();
    // Every key, kind included, becomes a field, and a list is read as nested entries: for
    // example, {kind: OptionCovTermPattern, options: [{kind: CovTermOpt}]} gives a pattern whose
    // options field holds one CovTermOpt node.
    entry.forEach((name, value) -> node.setFieldValue(name, value instanceof List
        ? ((List<Map<String, Object>>) value).stream().map(ProductModelNodeLoaderImpl::read).collect(Collectors.toList()) : value));
    return node;
  }

  @Override
  public List<ProductModelNode> getTopLevelNodes() {
    return _nodes;
  }
}

/*
 * Adapts a system-table FileDefinition to the product-model file-definition contract. The cache
 * keys to write are built from every entity type the wrapped definition lists, resolved by the
 * product model. The publicId argument is never read, so every id gets the same key sequence.
 */
package com.elnovio.pc.domain.systables.file.impl;

import com.elnovio.pc.domain.systables.FileDefinition;
import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pc.system.productmodel.file.ProductModelFileDefinition;
import com.elnovio.pc.system.productmodel.file.PublicIdCacheKeyIterator;

import gw.entity.IEntityType;

import java.util.List;

public class SystemTableFileDefinition implements ProductModelFileDefinition {

  private FileDefinition _definition;

  public SystemTableFileDefinition(FileDefinition definition) {
    _definition = definition;
  }

  @Override
  public PublicIdCacheKeyIterator getPublicIdCacheKeysToWriteInOrder(String publicId) {
    List<IEntityType> allTypes = _definition.getAllEntityTypes();
    return new PublicIdCacheKeyIterator(PCDependencies.getProductModel().resolveTypes(allTypes));
  }

  /**
   * Returns the wrapped definition's types as they are, without the product-model resolution that
   * the key iterator gets.
   */
  public List<IEntityType> getEntityTypes() {
    return _definition.getAllEntityTypes();
  }

}

package com.elnovio.pc.system.productmodel.file;

/**
 * A file of product model or system-table data, and the order in which the public-ID cache keys
 * of its rows are written.
 */
public interface ProductModelFileDefinition {
  PublicIdCacheKeyIterator getPublicIdCacheKeysToWriteInOrder(String publicId);
}

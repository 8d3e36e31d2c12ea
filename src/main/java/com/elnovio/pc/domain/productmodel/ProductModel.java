package com.elnovio.pc.domain.productmodel;

/**
 * Registry slot for the product model: products and their patterns. Registered in {@code PCDependencies} at start.
 */
public interface ProductModel {
}

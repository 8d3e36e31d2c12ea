package com.elnovio.pc.domain.productmodel;

/**
 * How the product model runs: on the server, with its patterns from the node loader.
 */
public enum ProductModelMode {
  SERVER
}

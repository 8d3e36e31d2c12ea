package com.elnovio.pc.domain.productmodel.impl;

/**
 * Told when the product model is synchronized with its files.
 */
public interface IProductModelUpgradeListener {
  void beforeProductModelUpgrade();

  void afterProductModelUpgrade();

  /** The files held nothing new. */
  void productModelUpToDate();
}

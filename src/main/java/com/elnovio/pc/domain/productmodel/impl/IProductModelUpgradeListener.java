package com.elnovio.pc.domain.productmodel.impl;

/**
 * Told when the product model is reloaded: before and after an upgrade, or that it was up to date.
 */
public interface IProductModelUpgradeListener {
  void beforeProductModelUpgrade();

  void afterProductModelUpgrade();

  void productModelUpToDate();
}

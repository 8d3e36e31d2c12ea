package gw.plugin.gosu;

import gw.api.domain.financials.TransactionFinderFactory;
import gw.api.domain.financials.impl.PostedTransactionFinder;

/**
 * The product's extension points: the implementations that the product's own code asks for.
 */
public class PCExtensionInterfacesEnhancement {

  private PCExtensionInterfacesEnhancement() {
  }

  public static TransactionFinderFactory getTransactionFinderFactory() {
    return PostedTransactionFinder.FACTORY;
  }
}

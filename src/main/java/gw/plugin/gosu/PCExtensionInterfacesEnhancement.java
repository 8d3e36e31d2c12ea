package gw.plugin.gosu;

import gw.pcf.rating.rtm.IRateTableParameterSetHelper;
import gw.pcf.rating.rtm.RateTableParameterSetHelper;
import gw.api.domain.financials.TransactionFinderFactory;
import gw.api.domain.financials.impl.PostedTransactionFinder;

/**
 * The factories of the product's extension interfaces, each giving the product's default
 * implementation.
 */
public class PCExtensionInterfacesEnhancement {
  public static IRateTableParameterSetHelper.Factory getIRateTableParameterSetHelperFactory() {
    return RateTableParameterSetHelper::new;
  }

  private PCExtensionInterfacesEnhancement() {
  }

  public static TransactionFinderFactory getTransactionFinderFactory() {
    return PostedTransactionFinder.FACTORY;
  }
}

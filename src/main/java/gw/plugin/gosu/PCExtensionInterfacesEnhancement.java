package gw.plugin.gosu;

import gw.pcf.rating.rtm.IRateTableParameterSetHelper;
import gw.pcf.rating.rtm.RateTableParameterSetHelper;

/**
 * The factories of the product's extension interfaces, each giving the product's default
 * implementation.
 */
public class PCExtensionInterfacesEnhancement {
  public static IRateTableParameterSetHelper.Factory getIRateTableParameterSetHelperFactory() {
    return RateTableParameterSetHelper::new;
  }

  public static gw.rating.rtm.util.IRatingUIUtilExtensions getIRatingUIUtilExtensions() {
    return new gw.rating.rtm.util.RatingUIUtilExtensions();
  }
}

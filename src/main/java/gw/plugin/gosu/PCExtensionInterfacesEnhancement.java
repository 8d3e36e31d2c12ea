/*
 * Static getters hand out the objects behind four extension interfaces. The rate table helper
 * factory and the tax location factory build a new object on each request, while the transaction
 * finder factory is one shared constant.
 */
package gw.plugin.gosu;

import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lob.ITaxLocationQueryBuilder;
import gw.lob.ITaxLocationQueryBuilderFactory;
import gw.lob.common.TaxLocationQueryBuilder;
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
    // The constructor reference serves as Factory.newInstance, so each rate table definition
    // passed in gets its own helper.
    return RateTableParameterSetHelper::new;
  }

  public static ITaxLocationQueryBuilderFactory getITaxLocationQueryBuilderFactory() {
    return new ITaxLocationQueryBuilderFactory() {
      @Override
      public ITaxLocationQueryBuilder newInstance() {
        return new TaxLocationQueryBuilder();
      }

      @Override
      public IType getIntrinsicType() {
        // Reports the factory interface as the type, not this anonymous class.
        return TypeSystem.get(ITaxLocationQueryBuilderFactory.class);
      }
    };
  }

  private PCExtensionInterfacesEnhancement() {
  }

  public static TransactionFinderFactory getTransactionFinderFactory() {
    return PostedTransactionFinder.FACTORY;
  }

  public static gw.rating.rtm.util.IRatingUIUtilExtensions getIRatingUIUtilExtensions() {
    // Builds a new extensions object on every call; nothing is cached.
    return new gw.rating.rtm.util.RatingUIUtilExtensions();
  }
}

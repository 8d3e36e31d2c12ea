package gw.api.system;

import com.elnovio.pc.system.dependency.PCDependencies;

import gw.api.rating.cache.RateBookCache;
import gw.api.rating.cache.RateTableDefinitionCache;

/**
 * Static pass-throughs to PCDependencies for code outside the domain layer. Nothing is cached here.
 */
public class PCDependenciesGateway {
    public static RateBookCache getRateBookCache() {
      return PCDependencies.getRateBookCache();
    }

    public static RateTableDefinitionCache getRateTableDefinitionCache() {
      return PCDependencies.getRateTableDefinitionCache();
    }
}

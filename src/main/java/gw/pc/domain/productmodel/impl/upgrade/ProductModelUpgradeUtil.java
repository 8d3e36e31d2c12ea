package gw.pc.domain.productmodel.impl.upgrade;

import com.elnovio.pc.system.dependency.PCDependencies;

/**
 * Upgrades product model data after the product model changes. Registered in
 * {@code PCDependencies} at start.
 */
public class ProductModelUpgradeUtil {

  public static void init() {
    PCDependencies.setProductModelUpgradeUtil(new ProductModelUpgradeUtil());
  }
}

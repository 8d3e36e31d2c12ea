package gw.pc.domain.productmodel.impl.upgrade;

/**
 * Upgrades product model data after the product model changes. Registered in
 * {@code PCDependencies} at start.
 */
public class ProductModelUpgradeUtil {
}

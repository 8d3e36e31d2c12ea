/*
 * Exposes two static hooks into the product model from PCDependencies: one reloads availability
 * and the other registers a caller's upgrade listener. Both methods cast the dependency to
 * ProductModelImpl. The adapter that gets registered forwards only the after-upgrade event and
 * ignores the before-upgrade and up-to-date events.
 */
package gw.api.tools;

import com.elnovio.pc.domain.productmodel.impl.IProductModelUpgradeListener;
import com.elnovio.pc.domain.productmodel.impl.ProductModelImpl;
import com.elnovio.pc.system.dependency.PCDependencies;

import java.io.IOException;

public class ProductModelToolsUtil {

  public static void reloadAvailability() throws IOException {
    // The cast throws ClassCastException if the dependency returns any other implementation.
    ProductModelImpl productModel = (ProductModelImpl) PCDependencies.getProductModel();
    productModel.reloadAvailability();
  }

  /**
   * After upgrading, calls the listener afterProductModelUpgrade()
   * */
  public static void addProductModelUpgradeListener(final ProductModelUpgradeListener listener) {
    ProductModelImpl productModel = (ProductModelImpl) PCDependencies.getProductModel();

    productModel.addListener(new IProductModelUpgradeListener() {
      public void beforeProductModelUpgrade() {}

      public void afterProductModelUpgrade() {
        listener.afterProductModelUpgrade();
      }

      public void productModelUpToDate() {}
    });
  }

  /**
   * Has a single method, so callers need not implement the other events of
   * IProductModelUpgradeListener.
   */
  public interface ProductModelUpgradeListener {
    /**
     * Called after the Product Model is upgraded.
     */
    void afterProductModelUpgrade();
  }
}

package gw.api.web.productmodel;

import com.elnovio.pc.domain.productmodel.CovTermAvailabilityContext;
import com.elnovio.pc.web.productmodel.ProductModelSyncIssueInternal;

import gw.pl.persistence.core.BundleProvider;

/**
 * A difference between a policy's data and its product model, found by a product model sync.
 * Fixing it is kept off the public API and reached through {@link ProductModelSyncIssueInternal}.
 */
public abstract class ProductModelSyncIssue {

  static {
    ProductModelSyncIssueInternal.FRIEND_ACCESSOR.grant(ProductModelSyncIssue::fixIssue);
  }

  private boolean _fixed;

  /**
   * @return true once the issue was fixed
   */
  public boolean isFixed() {
    return _fixed;
  }

  private static void fixIssue(ProductModelSyncIssue issue, BundleProvider bundle, CovTermAvailabilityContext context) {
    issue.fixIssueInBundle(bundle, context);
    issue._fixed = true;
  }

  /**
   * Brings the policy's data in line with the product model, in the given bundle.
   */
  protected abstract void fixIssueInBundle(BundleProvider bundle, CovTermAvailabilityContext context);
}

/*
 * Forwards a fix request for a ProductModelSyncIssue, with its bundle and coverage-term context,
 * to the FriendAccess implementation returned by a friend accessor built with the
 * ProductModelSyncIssue class.
 */
package com.elnovio.pc.web.productmodel;

import com.elnovio.pc.domain.productmodel.CovTermAvailabilityContext;
import com.elnovio.pl.system.internal.FriendAccessor;

import gw.api.web.productmodel.ProductModelSyncIssue;
import gw.pl.persistence.core.BundleProvider;

/**
 * Internal helper that gives access to fixing a ProductModelSyncIssue.
 */
public class ProductModelSyncIssueInternal {

  public interface FriendAccess {
    void fixIssue(ProductModelSyncIssue issue, BundleProvider bundle, CovTermAvailabilityContext context);
  }

  public static final FriendAccessor<FriendAccess> FRIEND_ACCESSOR = new FriendAccessor<FriendAccess>(ProductModelSyncIssue.class);

  public static void fixIssue(ProductModelSyncIssue issue, BundleProvider bundle, CovTermAvailabilityContext context) {
    // The implementation is obtained from the accessor on every call rather than kept here.
    FRIEND_ACCESSOR.access().fixIssue(issue, bundle, context);
  }
}

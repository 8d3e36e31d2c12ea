/*
 * Two tests build entities in a fresh test bundle. The first adds three payment methods to a
 * summary, commits, and checks both the list the summary returns and the number of stored rows.
 * The second loads the product model and sets a looked-up line pattern on a loss history entry. It
 * then clones the entry, clears the pattern, and gives a claim set a filter that it reads back by
 * identity.
 */
package com.elnovio.pc.domain.losshistory.impl;

import com.elnovio.pc.domain.productmodel.ProductModelMode;
import com.elnovio.pc.domain.productmodel.ProductModelNodeLoaderImpl;
import com.elnovio.pc.domain.productmodel.impl.ProductModelImpl;
import com.elnovio.pc.testsupport.TestData;

import entity.AllowedPaymentMethod;
import entity.ClaimSet;
import entity.LossHistoryEntry;
import entity.PaymentPlanSummary;

import gw.api.productmodel.PolicyLinePattern;
import gw.api.productmodel.PolicyLinePatternLookup;

import org.junit.jupiter.api.Test;

import java.util.List;

import typekey.AccountPaymentMethod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * A payment plan summary keeps its allowed payment methods as rows in its bundle; a loss
 * history entry keeps its policy line pattern by code and clones into its bundle; a claim set keeps
 * its transient claims filter.
 */
class PaymentPlansAndLossHistoryTest {

  @Test
  void paymentPlanSummaryKeepsAllowedPaymentMethods() {
    TestData data = TestData.fresh();
    PaymentPlanSummary summary = new PaymentPlanSummary(data.bundle);
    // TC_CREDITCARD appears twice, and the assertions expect both copies kept in the given order,
    // which makes three stored rows rather than two.
    List<AccountPaymentMethod> methods = List.of(AccountPaymentMethod.TC_CREDITCARD, AccountPaymentMethod.TC_ACH, AccountPaymentMethod.TC_CREDITCARD);
    summary.addAllowedPaymentMethods(methods);
    // The commit comes before the row count is read from BeanStore below.
    data.bundle.commit();

    assertEquals(methods, summary.getAllowedPaymentMethods());
    assertEquals(3, com.elnovio.pl.persistence.core.BeanStore.all(AllowedPaymentMethod.class).size());
  }

  @Test
  void lossHistoryEntryAndClaimSet() {
    TestData data = TestData.fresh();
    // Both product model initializers run before the lookup, so getByPublicID has a loaded model
    // to search for "PersonalAutoLine".
    ProductModelNodeLoaderImpl.init();
    ProductModelImpl.init(ProductModelMode.SERVER);
    PolicyLinePattern line = PolicyLinePatternLookup.getByPublicID("PersonalAutoLine");
    LossHistoryEntry entry = new LossHistoryEntry(data.bundle);
    entry.setDescription("hail");
    entry.setPolicyLinePattern(line);
    assertEquals("PersonalAutoLine", entry.getPolicyLinePatternCode());
    // assertSame requires the entry to hand back the very instance that was set, even though it
    // stores only the code.
    assertSame(line, entry.getPolicyLinePattern());

    // The clone shares the bundle but gets its own ID, and it carries the description and the
    // pattern over.
    LossHistoryEntry clone = entry.shallowClone();
    assertSame(data.bundle, clone.getBundle());
    assertNotEquals(entry.getID(), clone.getID());
    assertEquals("hail", clone.getDescription());
    assertSame(line, clone.getPolicyLinePattern());
    // Setting null clears the stored code as well, so the getter returns null rather than a stale
    // code.
    entry.setPolicyLinePattern(null);
    assertNull(entry.getPolicyLinePatternCode());

    ClaimSet claims = new ClaimSet(data.bundle);
    // A plain Object serves as the filter because only identity is checked.
    Object filter = new Object();
    claims.setClaimsFilter(filter);
    assertSame(filter, claims.getClaimsFilter());
  }
}

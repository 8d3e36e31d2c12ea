/*
 * Exercises LazyUpdater's compare-then-recompute step and the issue list that
 * InvalidPolicyRetrievalException builds from a bean, using only objects created directly in each
 * test.
 */
package gw.webservice;

import entity.Account;

import gw.api.plugin.policyadmin.InvalidPolicyRetrievalException;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * The lazy updater recomputes its dependent only for a different parent; a retrieval
 * exception of a bean keeps one load-save issue with the bean's key and the message.
 */
class SmallPiecesTest {

  @Test
  void lazyUpdaterRecomputesOnlyForADifferentParent() {
    List<String> computed = new ArrayList<>();
    LazyUpdater<String, Integer> updater = new LazyUpdater<>("a");
    // The updater was created with parent "a", so refreshing with "a" computes nothing.
    updater.refresh("a", parent -> { computed.add(parent); return parent.length(); });
    // new String("bb") is a different object from the literal, and this call computes. The next
    // refresh with the literal "bb" does not, which shows that parents are compared by equals, not
    // by identity.
    updater.refresh(new String("bb"), parent -> { computed.add(parent); return parent.length(); });
    updater.refresh("bb", parent -> { computed.add(parent); return parent.length(); });
    // Null differs from "bb", so the function runs and stores -1. String::valueOf below turns the
    // recorded null into "null".
    updater.refresh(null, parent -> { computed.add(parent); return -1; });

    assertEquals(List.of("bb", "null"), computed.stream().map(String::valueOf).toList());
    assertEquals(-1, updater.getDependentComponent());
  }

  @Test
  void retrievalExceptionOfABeanRecordsOneIssue() {
    Account account = new Account();
    InvalidPolicyRetrievalException e = new InvalidPolicyRetrievalException(account, "no policy");

    assertEquals(1, e.getValidationIssues().length);
    // The issue's key is the very same Key object as the account's ID.
    assertSame(account.getID(), e.getValidationIssues()[0].getKey());
    assertEquals("no policy", e.getValidationIssues()[0].getReason());
    assertEquals(typekey.ValidationLevel.TC_LOADSAVE, e.getValidationIssues()[0].getLevel());
  }
}

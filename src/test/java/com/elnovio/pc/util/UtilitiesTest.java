/*
 * Exercises small utilities with fixed inputs: a lazy computation that caches only results passing
 * a predicate, Optional helpers, matching of localized text with placeholders, null-safe
 * arithmetic, sums of monetary amounts in one currency, and the best territory match by postal
 * code and city. Only the territory test uses the store.
 */
package com.elnovio.pc.util;

import com.elnovio.pc.testsupport.TestData;
import com.elnovio.pl.persistence.core.BeanStore;

import entity.DBTerritory;

import gw.api.database.IQueryBeanResult;
import gw.api.system.lookuptables.DBTerritoryBestMatcher;
import gw.lang.enhancements.PCBigDecimalEnhancement;
import gw.lang.enhancements.PCIterableMonetaryAmountSumEnhancement;
import gw.lang.enhancements.PCIterableOfMonetaryAmountEnhancement;
import gw.pl.currency.MonetaryAmount;
import gw.reinsurance.NullSafeMath;

import com.elnovio.pl.system.database.impl.ListQueryProcessor;

import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

import typekey.Currency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UtilitiesTest {

  @Test
  void lazyComputationCachesOnlyAMatchingResult() {
    AtomicInteger calls = new AtomicInteger();
    CacheableLazyComputation<Integer> computation =
        CacheableLazyComputation.cacheWhenResultMatchesPredicate(calls::incrementAndGet, n -> n >= 2);
    assertEquals(1, computation.getResult());
    assertEquals(2, computation.getResult());
    assertEquals(2, computation.getResult());
    assertEquals(2, calls.get());
  }

  @Test
  void optionalsSwallowFailuresAndTakeTheFirstPresent() {
    assertEquals(Optional.empty(), Optionals.tryTo(() -> {
      throw new IllegalStateException();
    }));
    // Suppliers are tried in order: the first is empty and the second gives "b", so "c" is not the
    // result.
    assertEquals(Optional.of("b"), Optionals.firstPresent(Optional::empty, () -> Optional.of("b"), () -> Optional.of("c")));
  }

  @Test
  void localizedStringMatchesWithPlaceholders() {
    // The placeholder accepts any value in its position, here 42, while "x" must match as given,
    // so text ending in "y" does not match.
    assertTrue(PCDisplayKeys.matchesLocalizedString("Java.Error.Quote 42 x", "Java.Error.Quote", PCDisplayKeys.Placeholder, "x"));
    assertFalse(PCDisplayKeys.matchesLocalizedString("Java.Error.Quote 42 y", "Java.Error.Quote", PCDisplayKeys.Placeholder, "x"));
  }

  @Test
  void monetaryArithmeticAndSums() {
    MonetaryAmount ten = PCBigDecimalEnhancement.ofCurrency(BigDecimal.TEN, Currency.TC_EUR);
    MonetaryAmount one = PCBigDecimalEnhancement.ofCurrency(BigDecimal.ONE, Currency.TC_EUR);
    // An amount made without a currency gets USD here.
    assertEquals(Currency.TC_USD, PCBigDecimalEnhancement.ofDefaultCurrency(BigDecimal.ONE).getCurrency());
    assertEquals(new MonetaryAmount(new BigDecimal("9"), Currency.TC_EUR), NullSafeMath.nsSub(ten, one));
    // A null operand makes the result null rather than counting as zero: 10 plus null, and a sum
    // with one null element, both give null.
    assertNull(NullSafeMath.nsAdd(ten, null));
    assertNull(NullSafeMath.nsSum(new Object[] {BigDecimal.ONE, null}, o -> o));
    // With no nulls the elements are summed: 1 + 2 = 3.
    assertEquals(new BigDecimal("3"), NullSafeMath.nsSum(new Object[] {BigDecimal.ONE, new BigDecimal("2")}, o -> o));

    List<MonetaryAmount> amounts = List.of(ten, one);
    // 10 EUR + 1 EUR = 11 EUR. The second form first maps each string to an amount.
    assertEquals(new MonetaryAmount(new BigDecimal("11"), Currency.TC_EUR),
        PCIterableOfMonetaryAmountEnhancement.sumDifferentCurriences(amounts, Currency.TC_EUR));
    assertEquals(new MonetaryAmount(new BigDecimal("11"), Currency.TC_EUR),
        PCIterableMonetaryAmountSumEnhancement.sumDifferentCurriences(List.of("10", "1"), Currency.TC_EUR,
            s -> PCBigDecimalEnhancement.ofCurrency(new BigDecimal((String) s), Currency.TC_EUR)));
  }

  @Test
  void territoryBestMatchTakesPostalCodeThenCity() {
    TestData data = TestData.fresh();
    // Two territories share postal code 94404 with different cities. The third has no postal code
    // and the city Oakland.
    DBTerritory exact = territory(data, "94404", "San Mateo");
    territory(data, "94404", "Foster City");
    DBTerritory anyPostalCode = territory(data, null, "Oakland");
    data.commit();
    // Wraps every stored territory as a query result so the matcher runs over them in memory.
    IQueryBeanResult<DBTerritory> all = new ListQueryProcessor<>(BeanStore.all(DBTerritory.class), DBTerritory.TYPE.get());

    // Only the territory matching both postal code and city is returned, not Foster City with the
    // same code.
    assertEquals(List.of(exact), list(new DBTerritoryBestMatcher().findBestMatch(all, "94404", "San Mateo")));
    // No territory has postal code 10001, so the match falls to the Oakland territory that has no
    // postal code.
    assertEquals(List.of(anyPostalCode), list(new DBTerritoryBestMatcher().findBestMatch(all, "10001", "Oakland")));
  }

  private DBTerritory territory(TestData data, String postalCode, String city) {
    DBTerritory territory = new DBTerritory(data.bundle);
    territory.setPostalCode(postalCode);
    territory.setCity(city);
    return territory;
  }

  /**
   * Copies rows in iteration order so they can be compared with a list.
   */
  private List<Object> list(IQueryBeanResult<?> result) {
    List<Object> list = new ArrayList<>();
    result.forEach(list::add);
    return list;
  }
}

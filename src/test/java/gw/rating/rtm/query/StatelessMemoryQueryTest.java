/*
 * Checks the in-memory factor lookup over a table keyed by territory (exact match) and limit
 * (range). The lookup picks the row that matches all given values. On a miss it falls back to rows
 * that leave more match values empty, and it returns an empty map when no row answers. The helper
 * data() registers a new RateTableRowCache as the row cache plugin along with fresh test data, so
 * every test queries through a new cache.
 */
package gw.rating.rtm.query;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovio.pc.domain.rating.RateBookCacheImpl;
import com.elnovio.pc.domain.rating.RateTableDefinitionCacheImpl;
import com.elnovio.pc.testsupport.RatingTestData;
import com.elnovio.pc.testsupport.TestData;

import entity.RateTable;
import entity.RateTableDefinition;

import gw.api.rating.cache.IRateTableRowCache;
import gw.plugin.Plugins;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

class StatelessMemoryQueryTest {
  private static RatingTestData data() {
    TestData.fresh();
    RateTableDefinitionCacheImpl.init();
    RateBookCacheImpl.init();
    Plugins.register(IRateTableRowCache.class, new RateTableRowCache());
    return new RatingTestData();
  }

  /** A territory (exact) and limit (range) table with rows by territory and limit, as given. */
  private static RateTable table(boolean withGeneralRows) {
    RatingTestData data = data();
    RateTable table = data.table(data.book("PA1", "PA", false), data.definition("TERR", "PA"));
    data.row(table, "North", "0", "100", "1.10");
    data.row(table, "North", "100", "500", "1.20");
    data.row(table, "South", "0", "500", "1.30");
    // Without the general rows only exact territory-and-range rows exist, and
    // givesNoFactorsWhenNoRowAnswers relies on that.
    if (withGeneralRows) {
      data.row(table, "North", null, null, "1.05");
      data.row(table, null, null, null, "1.00");
    }
    data.commit();
    return table;
  }

  private static Object rate(RateTable table, String territory, String limit) {
    // Queries the single factor column "rate", passing the territory first and the limit second,
    // in the order of the definition's match operations.
    Map<String, Object> factors = new StatelessMemoryQuery(table)
        .queryMultipleFactors(table, new Comparable[] {territory, new BigDecimal(limit)}, List.of("rate"));
    return factors.get("rate");
  }

  @Test
  void findsTheRowMatchingTheTerritoryAndTheLimitRange() {
    RateTable table = table(true);
    // 150 falls in North's 100..500 row. A limit of 0 hits the lower bound of 0..100, which shows
    // lower bounds are inclusive. 499 lies inside South's 0..500.
    assertEquals(new BigDecimal("1.20"), rate(table, "North", "150"));
    assertEquals(new BigDecimal("1.10"), rate(table, "North", "0"));
    assertEquals(new BigDecimal("1.30"), rate(table, "South", "499"));
  }

  @Test
  void relaxesToTheMoreGeneralRowsOnAMiss() {
    RateTable table = table(true);
    // 900 lies beyond both North ranges, so the North row without a range answers. East has no row
    // of its own, so the row with no match values answers.
    assertEquals(new BigDecimal("1.05"), rate(table, "North", "900"));
    assertEquals(new BigDecimal("1.00"), rate(table, "East", "10"));
  }

  /** The range first, then the territory: of the nested ranges of a territory, the narrowest answers. */
  @Test
  void keepsTheRowsOfOtherTerritoriesWhenMergingSubranges() {
    RatingTestData data = data();
    RateTableDefinition def = data.definition("TERR", "PA");
    // Giving the territory parameter sort order 4 places it after the limit, which is why the
    // query values below pass the limit first and the territory second.
    def.getMatchOps()[0].getParams()[0].setSortOrder(4);
    RateTable table = data.table(data.book("PA1", "PA", false), def);
    data.row(table, "Kent", "0", "100", "1.10");
    // This second Kent row has no lower bound and ends at 100, so it contains 0..100. For a limit
    // of 50 both Kent rows match, and the expected rate of 1.10 is the narrower 0..100 row.
    data.row(table, "Kent", null, "100", "1.50");
    data.row(table, "Essex", "0", "500", "1.30");
    data.commit();
    Function<String, Object> rate = territory -> new StatelessMemoryQuery(table)
        .queryMultipleFactors(table, new Comparable[] {new BigDecimal("50"), territory}, List.of("rate")).get("rate");
    // Essex must still give 1.30 after Kent's nested ranges are merged, so merging one territory's
    // subranges keeps the rows of other territories.
    assertEquals(new BigDecimal("1.30"), rate.apply("Essex"));
    assertEquals(new BigDecimal("1.10"), rate.apply("Kent"));
  }

  @Test
  void givesNoFactorsWhenNoRowAnswers() {
    RateTable table = table(false);
    // With no general rows, East at limit 10 matches nothing, and the factor map comes back empty
    // instead of holding a null rate.
    assertTrue(new StatelessMemoryQuery(table).queryMultipleFactors(table, new Comparable[] {"East", BigDecimal.TEN}, List.of("rate")).isEmpty());
  }
}

package gw.rating.rtm.query;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elnovio.pc.domain.rating.RateBookCacheImpl;
import com.elnovio.pc.domain.rating.RateTableDefinitionCacheImpl;
import com.elnovio.pc.testsupport.RatingTestData;
import com.elnovio.pc.testsupport.TestData;

import entity.RateTable;

import gw.api.rating.cache.IRateTableRowCache;
import gw.plugin.Plugins;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class StatelessMemoryQueryTest {
  /** A territory (exact) and limit (range) table with rows by territory and limit, as given. */
  private static RateTable table(boolean withGeneralRows) {
    TestData.fresh();
    RateTableDefinitionCacheImpl.init();
    RateBookCacheImpl.init();
    Plugins.register(IRateTableRowCache.class, new RateTableRowCache());
    RatingTestData data = new RatingTestData();
    RateTable table = data.table(data.book("PA1", "PA", false), data.definition("TERR", "PA"));
    data.row(table, "North", "0", "100", "1.10");
    data.row(table, "North", "100", "500", "1.20");
    data.row(table, "South", "0", "500", "1.30");
    if (withGeneralRows) {
      data.row(table, "North", null, null, "1.05");
      data.row(table, null, null, null, "1.00");
    }
    data.commit();
    return table;
  }

  private static Object rate(RateTable table, String territory, String limit) {
    Map<String, Object> factors = new StatelessMemoryQuery(table)
        .queryMultipleFactors(table, new Comparable[] {territory, new BigDecimal(limit)}, List.of("rate"));
    return factors.get("rate");
  }

  @Test
  void findsTheRowMatchingTheTerritoryAndTheLimitRange() {
    RateTable table = table(true);
    assertEquals(new BigDecimal("1.20"), rate(table, "North", "150"));
    assertEquals(new BigDecimal("1.10"), rate(table, "North", "0"));
    assertEquals(new BigDecimal("1.30"), rate(table, "South", "499"));
  }

  @Test
  void relaxesToTheMoreGeneralRowsOnAMiss() {
    RateTable table = table(true);
    assertEquals(new BigDecimal("1.05"), rate(table, "North", "900"));
    assertEquals(new BigDecimal("1.00"), rate(table, "East", "10"));
  }

  @Test
  void givesNoFactorsWhenNoRowAnswers() {
    RateTable table = table(false);
    assertTrue(new StatelessMemoryQuery(table).queryMultipleFactors(table, new Comparable[] {"East", BigDecimal.TEN}, List.of("rate")).isEmpty());
  }
}

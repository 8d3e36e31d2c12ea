package gw.rating.rtm;

import entity.RateTable;

/**
 * Rating methods on RateTable.
 */
public class RateTableEnhancement {
  /**
   * The table whose rows hold this table's factors: the table itself, unless it uses the rows of
   * another table (its FactorsOwner, followed to the table that owns them).
   */
  public static RateTable getTableOwningFactors(RateTable thiz) {
    RateTable owner = thiz;
    while (owner.getFactorsOwner() != null && owner.getFactorsOwner() != thiz) {
      owner = owner.getFactorsOwner();
    }
    return owner;
  }
}

// Stand-in for the platform's Gosu BigDecimal enhancement.
package gw.lang.enhancements;

import java.math.BigDecimal;

public class CoreBigDecimalEnhancement {
  public static boolean isIsZero(BigDecimal value) {
    return value.signum() == 0;
  }
}

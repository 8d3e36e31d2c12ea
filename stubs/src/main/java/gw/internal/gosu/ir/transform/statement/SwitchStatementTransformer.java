// Stand-in for the platform's Gosu runtime: how a switch statement compares its case values.
package gw.internal.gosu.ir.transform.statement;

import java.util.Objects;

public class SwitchStatementTransformer {
  public static boolean areEqual(Object discriminator, Object caseValue) {
    return Objects.equals(discriminator, caseValue);
  }
}

// Stand-in for the generated rule set rules.Exception.PremiumReportEscalationRules (its rules are
// configuration, not in this slice): it records the beans it was run on.
package rules.Exception;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PremiumReportEscalationRules {
  private static final List<Object> INVOKED = new CopyOnWriteArrayList<>();

  public static void invoke(Object bean) {
    INVOKED.add(bean);
  }

  /** The beans the rule set ran on, in order, since the last clear. */
  public static List<Object> getInvoked() {
    return INVOKED;
  }

  public static void clear() {
    INVOKED.clear();
  }
}

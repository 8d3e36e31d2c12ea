// Stand-in for the platform's mapping between states and jurisdictions: a state maps to the
// jurisdiction of the same code.
package gw.api.util;

import typekey.Jurisdiction;
import typekey.State;

public class StateJurisdictionMappingUtil {
  public static Jurisdiction getJurisdictionMappingForState(State state) {
    return state == null ? null : Jurisdiction.get(state.getCode());
  }

  private StateJurisdictionMappingUtil() {
  }
}

package com.elnovio.pc.domain.bizrules;

/**
 * A rule with no versions at all also counts as a first version.
 */
public interface UWRulePublicMethods {
  /**
   * @return true iff none of this UWRule's versions has a parent version
   */
  boolean isFirstVersion();
}

package gw.plugin.bizrules;

import entity.UWIssueType;

/**
 * Creates the underwriting rules of issue types.
 */
public interface UWRulesPlugin {
  /**
   * Creates a rule for the issue type, which has none yet, and commits it.
   */
  void createRuleForType(UWIssueType issueType);
}

package gw.plugin.bizrules.impl;

import entity.UWIssueType;
import entity.UWRule;

import gw.pl.persistence.core.Bundle;
import gw.plugin.bizrules.UWRulesPlugin;

/**
 * The default rule of an issue type: a rule with the type's code and name, linked to the type.
 */
public class DefaultUWRulesPlugin implements UWRulesPlugin {

  @Override
  public void createRuleForType(UWIssueType issueType) {
    Bundle bundle = issueType.getBundle();
    UWRule rule = new UWRule(bundle);
    rule.setCode(issueType.getCode());
    rule.setName(issueType.getName());
    rule.setUWIssueType(issueType);
    issueType.setUWRule(rule);
    bundle.commit();
  }
}

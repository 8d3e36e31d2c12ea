// Stand-in for the platform's generated internal interface of UWRule.
package com.elnovio._generated.entity;

public interface UWRuleInternal {
  entity.RuleVersion[] getVersions();
}

/*
 * Domain logic for an underwriting rule: before each insert or update it copies a changed name,
 * description and triggering point onto the linked UWIssueType. It also exposes the rule's
 * versions as its owners and reports whether any version has parents. The versions are reached
 * through the internal interface obtained from the generated friend accessor.
 */
package com.elnovio.pc.domain.bizrules.impl;

import com.elnovio._generated.entity.UWRuleInternal;
import com.elnovio._generated.entity.UWRuleInternalAccess;
import com.elnovio.bizrules.domain.RuleImpl;
import com.elnovio.bizrules.management.RuleVersionAwareInternal;
import com.elnovio.pc.domain.bizrules.UWRulePublicMethods;
import com.elnovio.pl.persistence.code.InstantiableEntityFriendAccess;

import entity.RuleVersion;
import entity.RuleVersionAware;
import entity.UWIssueType;
import entity.UWRule;

import gw.bizrules.domain.RuleVersionDependent;

import java.util.Arrays;

public class UWRuleImpl extends RuleImpl<UWRule> implements UWRulePublicMethods, RuleVersionDependent,RuleVersionAwareInternal {

  private final UWRule _rule;
  public UWRuleImpl(final UWRule rule) {
    super(rule);
    _rule = rule;
  }

  public Iterable<? extends RuleVersionAware> getOwners() {
    return Arrays.asList(asUWRuleInternal(_rule).getVersions());
  }

  @Override
  public void beforeInsert()
  {
    syncFields();
    super.beforeInsert();
  }

  @Override
  public void beforeUpdate()
  {
    syncFields();
    super.beforeUpdate();
  }

  /**
   * Returns true when the rule has no versions at all, since the loop then finds no parent.
   */
  public boolean isFirstVersion() {
    for (final RuleVersion version : asUWRuleInternal(_rule).getVersions()) {
      if (!version.getParents().isEmpty()) {
        return false;
      }
    }
    return true;
  }

  private static UWRuleInternal asUWRuleInternal(final UWRule rule) {
    // Goes through the friend accessor to reach the rule's internal interface, which is what
    // provides getVersions.
    return (UWRuleInternal) ((InstantiableEntityFriendAccess) UWRuleInternalAccess.FRIEND_ACCESSOR.access()).getInternalInterface(rule);
  }

  private void syncFields() {
    // Without a linked issue type nothing is synced; only fields changed in this save are copied,
    // and the triggering point key is turned into a checking set by UWIssueType.mapper.
    if (_rule.getUWIssueType() != null) {
      if (_rule.isFieldChanged(UWRule.NAME_PROP.get())) {
        _rule.getUWIssueType().setName(_rule.getName());
      }
      if (_rule.isFieldChanged(UWRule.DESCRIPTION_PROP.get())) {
        _rule.getUWIssueType().setDescription(_rule.getDescription());
      }
      if (_rule.isFieldChanged(UWRule.TRIGGERINGPOINTKEY_PROP.get())) {
        _rule.getUWIssueType().setCheckingSet(UWIssueType.mapper.toCheckingSet(_rule.getTriggeringPointKey()));
      }
    }
  }

}

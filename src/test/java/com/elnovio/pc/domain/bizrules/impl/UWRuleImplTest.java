package com.elnovio.pc.domain.bizrules.impl;

import com.elnovio.pc.testsupport.TestData;

import entity.RuleVersion;
import entity.UWIssueType;
import entity.UWRule;

import org.junit.jupiter.api.Test;

import typekey.UWIssueCheckingSet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Committing a new or changed underwriting rule copies its changed name, description and
 * triggering point (as a checking set) to its issue type; a rule is a first version until one of
 * its versions has a parent.
 */
class UWRuleImplTest {

  @Test
  void keepsIssueTypeInStepAndKnowsFirstVersion() {
    TestData data = TestData.fresh();
    UWIssueType issueType = new UWIssueType(data.bundle);
    UWRule rule = new UWRule(data.bundle);
    rule.setUWIssueType(issueType);
    rule.setName("Young driver");
    rule.setDescription("Driver under 21");
    rule.setTriggeringPointKey("PreBind");
    data.bundle.commit();

    assertEquals("Young driver", issueType.getName());
    assertEquals("Driver under 21", issueType.getDescription());
    assertEquals(UWIssueCheckingSet.TC_PREBIND, issueType.getCheckingSet());

    issueType.setDescription("Edited on the issue type");
    rule.setName("Very young driver");
    data.bundle.add(issueType);
    data.bundle.add(rule);
    data.bundle.commit();
    assertEquals("Very young driver", issueType.getName());
    assertEquals("Edited on the issue type", issueType.getDescription());

    RuleVersion first = new RuleVersion(data.bundle);
    rule.addToVersions(first);
    assertTrue(rule.isFirstVersion());
    RuleVersion second = new RuleVersion(data.bundle);
    second.addToParents(first);
    rule.addToVersions(second);
    assertFalse(rule.isFirstVersion());
  }
}

/*
 * Checks the diff between a quoted branch and the bound period it is based on. Coverages in both
 * periods share fixed IDs, so the diff can pair versions across periods: one version changes a
 * value, one moves its effective date, one exists only in the base and one only in the branch. The
 * test expects exactly one remove, property, window and add item, in that order, and checks which
 * branch beans the last three point to.
 */
package com.elnovio.pc.system.entity;

import com.elnovio.pc.testsupport.PolicyData;
import com.elnovio.pc.testsupport.TestData;

import entity.Coverage;
import entity.PersonalAutoCov;
import entity.PolicyPeriod;
import entity.Submission;

import gw.api.diff.DiffAdd;
import gw.api.diff.DiffItem;
import gw.api.diff.DiffProperty;
import gw.api.diff.DiffRemove;
import gw.api.diff.DiffWindow;
import gw.pl.persistence.core.Key;

import org.junit.jupiter.api.Test;

import java.util.List;

import typekey.DiffReason;
import typekey.PolicyPeriodStatus;

import static com.elnovio.pc.testsupport.PolicyData.day;
import static org.junit.jupiter.api.Assertions.assertEquals;

class PCEffDatedDiffItemFactoryTest {

  @Test
  void theBranchDiffGivesAddRemovePropertyAndWindowItemsInOrder() {
    TestData data = TestData.fresh();
    // Registers the factory before any diff is requested.
    PCEffDatedDiffItemFactory.init();
    PolicyData policies = new PolicyData(data);
    Submission job = policies.job(new Submission(), policies.policy(policies.account("A"), "PA"), "S1");
    PolicyPeriod base = policies.period(job, PolicyPeriodStatus.TC_BOUND, 1);
    PolicyPeriod branch = policies.period(job, PolicyPeriodStatus.TC_QUOTED, null);
    branch.setBasedOn(base);
    // Paired by fixed ID: 9001 goes from limit 100 to 200, 9002 keeps limit 5 but moves from day 0
    // to day 30, and 9003 appears only in the base.
    Key changedId = new Key(Coverage.TYPE.get(), 9001);
    Key movedId = new Key(Coverage.TYPE.get(), 9002);
    Key removedId = new Key(Coverage.TYPE.get(), 9003);
    coverage(data, base, changedId, 100, day(0));
    coverage(data, base, movedId, 5, day(0));
    coverage(data, base, removedId, 1, day(0));
    PersonalAutoCov changed = coverage(data, branch, changedId, 200, day(0));
    PersonalAutoCov moved = coverage(data, branch, movedId, 5, day(30));
    // 9004 appears only in the branch, so it yields the add item.
    PersonalAutoCov added = coverage(data, branch, new Key(Coverage.TYPE.get(), 9004), 7, day(0));
    data.commit();

    List<DiffItem> items = branch.getDiffItems(DiffReason.TC_POLICYREVIEW);

    // Sorted by bean: the removed base version has the lowest ID.
    assertEquals(List.of(DiffRemove.class, DiffProperty.class, DiffWindow.class, DiffAdd.class),
        items.stream().map(Object::getClass).toList());
    // Index 0, the remove, is skipped; the next three items refer to the changed, moved and added
    // branch coverages in that order.
    assertEquals(List.of(changed, moved, added), items.subList(1, 4).stream().map(DiffItem::getEffDatedBean).toList());
  }

  /**
   * Links each coverage to its period through setBranchValue. The fixed ID, not the bean ID, ties
   * a base version to its branch version.
   */
  private static PersonalAutoCov coverage(TestData data, PolicyPeriod branch, Key fixedId, int limit, java.util.Date effective) {
    PersonalAutoCov coverage = new PersonalAutoCov(data.bundle);
    coverage.setBranchValue(branch);
    coverage.setFixedId(fixedId);
    coverage.setLimit(limit);
    coverage.setEffectiveDate(effective);
    return coverage;
  }
}

package com.elnovio.pc.domain.job;

import com.elnovio.pc.testsupport.BatchData;
import com.elnovio.pc.testsupport.TestData;

import entity.Group;
import entity.GroupUser;
import entity.ProcessHistory;

import org.junit.jupiter.api.Test;

import typekey.BatchProcessType;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Job 6: the team statistics process, started by type, counts one operation per group.
 */
class TeamScreensProcessTest {

  @Test
  void startedByTypeCalculatesTheStatisticsOfEveryGroup() {
    TestData data = BatchData.fresh();
    Group underwriting = new Group(data.bundle);
    GroupUser member = new GroupUser(data.bundle);
    member.setGroup(underwriting);
    member.setUser(data.user("uw"));
    new Group(data.bundle);
    data.commit();

    ProcessHistory history = BatchData.start(BatchProcessType.TC_TEAMSCREENS);

    assertEquals(BatchProcessType.TC_TEAMSCREENS, history.getProcessType());
    assertEquals(2, history.getOpsCompleted());
    assertEquals(0, history.getFailedOps());
  }
}

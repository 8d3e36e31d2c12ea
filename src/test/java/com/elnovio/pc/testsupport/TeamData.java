package com.elnovio.pc.testsupport;

import com.elnovio.pc.system.statistics.impl.TeamStatsCacheImpl;
import com.elnovio.pc.web.team.PCTeamModelFactory;
import com.elnovio.pl.multicluster.FederatedDataService;
import com.elnovio.pl.multicluster.TeamScreenFederatedDataService;
import com.elnovio.pl.system.dependency.PLDependencies;

import entity.Activity;
import entity.AssignableQueue;
import entity.Group;
import entity.GroupUser;
import entity.Policy;
import entity.PolicyChange;
import entity.Renewal;
import entity.Submission;
import entity.User;

import gw.api.domain.activity.impl.ActivityFinderImpl;
import gw.api.domain.job.impl.JobFinderImpl;
import gw.api.system.PCConfigParameters;
import gw.plugin.Plugins;
import gw.plugin.multicluster.federateddata.IFederatedDataPlugin;
import gw.plugin.multicluster.federateddata.TeamScreenFederatedData;

import typekey.ActivityStatus;
import typekey.PolicyPeriodStatus;
import typekey.UserType;

import static com.elnovio.pc.testsupport.PolicyData.day;

/**
 * A team in the store, at day 10: group West with members Alice (underwriter, its supervisor) and
 * Bob (producer). Alice has the new submission S1 by role and an open activity on it; Bob has the
 * renewal R1, bound that day, by role and an overdue activity on it; Carol, not a member, has the
 * policy change C1 and an activity on it assigned in West (misassigned); West's queue has one open
 * activity. The renewals statistics window is a week. The start's team registrations are made, and the federated data service is the one
 * the plugin configuration registers.
 */
public class TeamData {
  /** One service for all tests: the summary sender reads its plugin when its class loads. */
  public static final FederatedDataService SERVICE = new FederatedDataService();

  public final TestData data = TestData.fresh();
  public final PolicyData policies = new PolicyData(data);
  public final Group west;
  public final User alice;
  public final User bob;
  public final User carol;
  public final GroupUser aliceInWest;
  public final GroupUser bobInWest;
  public final Submission s1;
  public final Renewal r1;
  public final PolicyChange c1;
  public final Activity queued;

  public TeamData() {
    SERVICE.clear();
    Plugins.register(IFederatedDataPlugin.class, SERVICE);
    Plugins.register(TeamScreenFederatedData.class, new TeamScreenFederatedDataService());
    PCConfigParameters.EnableFederatedData.reset();
    // Its default, -1, puts the start of the renewals window at tomorrow.
    PCConfigParameters.RenewalsStatisticsWindowSize.setValue(7);
    ActivityFinderImpl.init();
    JobFinderImpl.init();
    TeamStatsCacheImpl.init();
    PCTeamModelFactory.init();
    PLDependencies.getSystemClock().setDateTime(day(10));
    west = policies.group("West");
    alice = member("Alice", UserType.TC_UNDERWRITER);
    bob = member("Bob", UserType.TC_PRODUCER);
    carol = data.user("carol");
    carol.setDisplayName("Carol");
    west.setSupervisor(alice);
    aliceInWest = groupUser(alice);
    bobInWest = groupUser(bob);
    Policy policy = policies.policy(policies.account("A1"), "PersonalAuto");
    s1 = policies.job(new Submission(), policy, "S1");
    s1.setCreateTime(day(10));
    policies.period(s1, PolicyPeriodStatus.TC_QUOTED, null);
    r1 = policies.job(new Renewal(), policy, "R1");
    policies.period(r1, PolicyPeriodStatus.TC_BOUND, 2).setLocked(true);
    r1.setCloseDate(day(10));
    c1 = policies.job(new PolicyChange(), policy, "C1");
    policies.period(c1, PolicyPeriodStatus.TC_DRAFT, null);
    policies.assign(s1, west, alice);
    policies.assign(r1, west, bob);
    policies.assign(c1, west, carol);
    policies.activity(s1, alice, west, ActivityStatus.TC_OPEN, day(12));
    policies.activity(r1, bob, west, ActivityStatus.TC_OPEN, day(5));
    policies.activity(c1, carol, west, ActivityStatus.TC_OPEN, day(12));
    AssignableQueue queue = new AssignableQueue(data.bundle);
    queue.setGroup(west);
    queued = policies.activity(null, null, null, ActivityStatus.TC_OPEN, day(12));
    queued.setAssignedQueue(queue);
    data.commit();
  }

  private User member(String name, UserType type) {
    User user = data.user(name.toLowerCase());
    user.setDisplayName(name);
    user.setUserType(type);
    return user;
  }

  private GroupUser groupUser(User user) {
    GroupUser groupUser = new GroupUser(data.bundle);
    groupUser.setGroup(west);
    groupUser.setUser(user);
    return groupUser;
  }
}

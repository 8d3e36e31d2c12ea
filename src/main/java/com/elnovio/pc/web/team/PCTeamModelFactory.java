/*
 * Builds this product's team tree models and chooses a federated or plain variant of each by
 * reading the EnableFederatedData parameter. init registers one instance with PLDependencies.
 * getInstance returns that registered instance when it is of this class, and otherwise a new,
 * unregistered one. Group models get their misassigned and in-queue special entries from
 * createSpecialEntryTeamModels.
 */
package com.elnovio.pc.web.team;

import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.web.treeview.team.GroupTeamModel;
import com.elnovio.pl.web.treeview.team.InQueueTeamModel;
import com.elnovio.pl.web.treeview.team.OtherTeamModel;
import com.elnovio.pl.web.treeview.team.RootTeamModel;
import com.elnovio.pl.web.treeview.team.SpecialEntryTeamModel;
import com.elnovio.pl.web.treeview.team.TeamModelFactory;
import com.elnovio.pl.web.treeview.team.UserTeamModel;

import entity.Group;
import entity.GroupUser;

import gw.api.system.PCConfigParameters;
import gw.api.web.team.PCFederatedRootTeamModel;
import gw.api.web.team.PCRootTeamModel;

/**
 * Responsible for creating PC-specific TeamModel objects so PC TreeView can work correctly
 */
public class PCTeamModelFactory implements TeamModelFactory {
  /**
   * Until this runs, getInstance finds no factory of this class registered and returns a new
   * instance on each call.
   */
  public static void init() {
    PLDependencies.setTeamModelFactory(new PCTeamModelFactory());
  }

  private PCTeamModelFactory() {
  }

  public RootTeamModel createRootTeamModel() {
    // isFederated reads the configuration parameter on every call rather than caching it.
    return isFederated() ? new PCFederatedRootTeamModel() : new PCRootTeamModel();
  }

  public GroupTeamModel createGroupTeamModel(Group group) {
    // The group's special entries are built here and handed to the group model's constructor.
    return isFederated() ? new PCFederatedGroupTeamModel(group, createSpecialEntryTeamModels(group)) : new PCGroupTeamModel(group, createSpecialEntryTeamModels(group));
  }

  public UserTeamModel createUserTeamModel(GroupUser groupUser) {
    return isFederated() ? new PCFederatedUserTeamModel(groupUser) : new PCUserTeamModel(groupUser);
  }

  public SpecialEntryTeamModel[] createSpecialEntryTeamModels(Group group) {
    // The misassigned entry is built first and is created even for a null group.
    OtherTeamModel misassigned = isFederated() ? new PCFederatedMisassignedTeamModel(group) : new PCMisassignedTeamModel(group);
    // A null group yields a one-element array holding only misassigned; otherwise the array has
    // two elements, misassigned first and then in-queue.
    if (group == null) {
      return new SpecialEntryTeamModel[]{misassigned};
    }
    InQueueTeamModel inQueue = isFederated() ? new PCFederatedInQueueTeamModel(group) : new PCInQueueTeamModel(group);
    return new SpecialEntryTeamModel[]{misassigned, inQueue};
  }

  private static boolean isFederated() {
    return PCConfigParameters.EnableFederatedData.getValue();
  }

  public static PCTeamModelFactory getInstance() {
    TeamModelFactory factory = PLDependencies.getTeamModelFactory();

    // If another factory is registered, that factory is not returned; a new unregistered instance
    // of this class is returned instead.
    if (factory instanceof PCTeamModelFactory) {
      return (PCTeamModelFactory) factory;
    } else {
      return new PCTeamModelFactory();
    }
  }
}

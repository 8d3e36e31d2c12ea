// Stand-in for the platform's activity finder interface.
package com.elnovio.pl.domain.activity;

import entity.Activity;
import entity.User;

import gw.api.database.IQueryBeanResult;

import java.util.Date;

import typekey.ActivityStatus;

public interface ActivityFinder {
  /** The user's activities closed with that status and updated since the date. */
  IQueryBeanResult<Activity> getClosedActivitiesForUserSinceDate(User user, ActivityStatus status, Date since);
}

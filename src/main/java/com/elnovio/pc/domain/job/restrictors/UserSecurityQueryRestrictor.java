/*
 * Restricts a Job query to jobs whose policy's producer code of service is one of the user's
 * producer codes. The user's inherited and additional codes are combined into that list. A null
 * user, or a user without producer code security, leaves the query unchanged. A user with security
 * but no codes gets an EmptyQuery of the same entity type.
 */
package com.elnovio.pc.domain.job.restrictors;

import entity.Job;
import entity.Policy;
import entity.ProducerCode;
import entity.User;

import gw.api.database.EmptyQuery;
import gw.api.database.IQuery;
import gw.api.database.IQueryBuilder;
import gw.api.database.Table;
import gw.entity.ILinkPropertyInfo;

import java.util.ArrayList;

/**
 * Filters for all Jobs visible to this user (based on producer code).
 */
class UserSecurityQueryRestrictor extends JobQueryRestrictor {
  private final User _user;

  public UserSecurityQueryRestrictor(User user) {
    _user = user;
  }

  @Override
  protected IQuery applyJobRestrictions(IQueryBuilder iQuery) {
    // Without producer code security there is no code limit, so every job the query already finds
    // stays visible.
    if (_user == null || !_user.isUseProducerCodeSecurity()) {
      return (IQuery)iQuery;
    }

    final ArrayList<ProducerCode> userProducerCodes = new ArrayList<ProducerCode>();
    userProducerCodes.addAll(_user.getInheritedProducerCodes());
    userProducerCodes.addAll(_user.getAdditionalProducerCodes());
    // With security on but no codes, returning an EmptyQuery gives no jobs. Skipping the join
    // instead would leave all jobs visible.
    if (userProducerCodes.isEmpty()) {
      return new EmptyQuery<>(iQuery.getEntityType());
    }

    // Codes in both the inherited and additional lists appear twice in the IN list, which does not
    // change which rows match.
    Table policyTable = iQuery.join((ILinkPropertyInfo) Job.POLICY_PROP.get());
    policyTable.compareIn(
        Policy.PRODUCERCODEOFSERVICE_PROP.get(),
        userProducerCodes
    );
    return (IQuery)iQuery;
  }
}

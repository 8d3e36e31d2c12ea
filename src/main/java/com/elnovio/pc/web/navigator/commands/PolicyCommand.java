/*
 * Quick-jump command keyed on a policy number that resolves to a PolicyPeriod and targets the
 * "PolicyFileForward" location. findEntity first confirms that a Policy exists for the number. It
 * then fetches the most recent bound period for that number and returns it only if the current
 * user may VIEW it. getQueryProcessor builds a PolicyPeriod query that combines a policy-number
 * prefix match with a most-recent-model flag.
 */
package com.elnovio.pc.web.navigator.commands;

import com.elnovio._generated.security.PolicyPeriodPermKeys;
import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.internal.InternalMethods;
import com.elnovio.pl.system.locale.DisplayKey;
import com.elnovio.pl.web.controller.UserDisplayableException;

import entity.Policy;
import entity.PolicyPeriod;
import entity.User;

import gw.api.database.IQueryBeanResult;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.api.quickjump.EntityViewCommand;
import gw.pl.persistence.core.Bean;

import typekey.SystemPermissionType;

public class PolicyCommand extends EntityViewCommand {

  public PolicyCommand(String commandName) {
    super(commandName, PolicyPeriod.TYPE.get(),
        PolicyPeriod.POLICYNUMBER_PROP.get(),
        PolicyPeriodPermKeys.VIEW,
        "PolicyFileForward");
  }

  protected String getCommandDisplaySuffix() {
    return "  " + new DisplayKey("Java.Policy.RunCommandSuffix" ).localize();
  }

  protected Bean findEntity(String policyNumberAsString) {
    Policy policy = PCDependencies.getPolicyFinder().findPolicyByPolicyNumber(policyNumberAsString);

    // Returning early skips the second lookup and the permission check when no policy exists for
    // the number.
    if (policy == null) {
      return null;
    }

    final PolicyPeriod latestBoundPolicyPeriod = Policy.finder
        .findMostRecentBoundPeriodByPolicyNumber( policyNumberAsString );
    final User currentUser = PLDependencies.getCommonDependencies().getCurrentUser();

    // The permission is checked on the bound period, not on the Policy. A denial returns null.
    return InternalMethods.asUserInternal(currentUser).hasPermission( latestBoundPolicyPeriod, PolicyPeriodPermKeys.VIEW) ? latestBoundPolicyPeriod : null;
  }

  protected void handleEntityNotFound(String keyAsString) {
    throw new UserDisplayableException(
        new DisplayKey("Java.Error.Navigator.Command.PolicyNotFound"), new Object[]{keyAsString});

  }

  public boolean isPermitted() {
    // Passes null as the entity, so only the TC_VIEWPOLICYFILE system permission is checked.
    return InternalMethods.asUserInternal(PLDependencies.getCommonDependencies().getCurrentUser())
        .hasCustomPermission(null, SystemPermissionType.TC_VIEWPOLICYFILE);
  }

  protected IQueryBeanResult<PolicyPeriod> getQueryProcessor(String queryString){
    Query<PolicyPeriod> q = Queries.createQuery(PolicyPeriod.TYPE.get());
    q.startsWith(PolicyPeriod.POLICYNUMBER_PROP.get(), queryString, true);
    // Both conditions must hold, so a period matching the prefix is selected only if its
    // MostRecentModel value equals TRUE.
    q.compare(PolicyPeriod.MOST_RECENT_MODEL_DYNPROP.get(PolicyPeriod.TYPE.get()), Relop.Equals, Boolean.TRUE);
    return q.select();
  }

}

/*
 * Queries Message rows for an account or for a policy. init places one instance into
 * PCDependencies, and must run before that holder can supply this finder. Each method builds a
 * fresh query and returns its unsorted result.
 */
package gw.api.domain.messaging.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.system.query.Finder;

import entity.Account;
import entity.Message;
import entity.Policy;

import gw.api.database.BooleanExpression;
import gw.api.database.IQueryBeanResult;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.api.database.Restriction;
import gw.api.domain.messaging.PCMessageFinder;

import java.util.Arrays;

public class PCMessageFinderImpl extends Finder implements PCMessageFinder
{
  public static void init()
  {
    PCDependencies.setPCMessageFinder(new PCMessageFinderImpl());
  }

  @Override
  public IQueryBeanResult<Message> findMessagesByAccount(Account account)
  {
    Query<Message> query = Queries.createQuery(Message.TYPE.get());
    query.compare(Message.ACCOUNT_PROP.get(), Relop.Equals, account);
    return query.select();
  }

  @Override
  public IQueryBeanResult<Message> findMessagesByPolicy(final Policy policy){
    Query<Message> query = Queries.createQuery(Message.TYPE.get());
    // The two restrictions are OR-ed: a message matches if it points at the policy itself or at
    // any of the policy's periods.
    query.or(new BooleanExpression<Message>() {
        @Override
        public void execute(Restriction<Message> restriction) {
          restriction.compare(Message.POLICY_PROP.get(), Relop.Equals, policy);
          // getPeriods is called on the policy here, so a null policy throws a
          // NullPointerException.
          restriction.compareIn(Message.POLICYPERIOD_PROP.get(), Arrays.asList(policy.getPeriods()));
        }
    });
    return query.select();
  }

}

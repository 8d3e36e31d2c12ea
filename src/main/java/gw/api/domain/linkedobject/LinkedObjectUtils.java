/*
 * Builds an ordered array of linked-object levels from account down to contingency, skipping null
 * arguments.
 */
package gw.api.domain.linkedobject;

import entity.Account;
import entity.Contingency;
import entity.Job;
import entity.Policy;

import java.util.ArrayList;
import java.util.List;

public class LinkedObjectUtils {

  public static LinkedObjectContainer[] generateLevels( Account acct, Policy policy, Job job, Contingency contingency)
  {
    List<LinkedObjectContainer> levels = new ArrayList<LinkedObjectContainer>();
    if ( acct != null )
    {
      levels.add( acct );
    }
    if ( policy != null )
    {
      levels.add( policy );
    }
    if ( job != null )
    {
      levels.add( job );
    }
    if (contingency != null)
    {
      levels.add( contingency );
    }

    // The order is always account, policy, job, contingency; with only a policy and a job given,
    // the result has length two.
    return levels.toArray( new LinkedObjectContainer[levels.size()] );
  }
}

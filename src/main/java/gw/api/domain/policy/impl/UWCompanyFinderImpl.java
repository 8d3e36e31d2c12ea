/*
 * Finds underwriting companies, either all of them or only those that are not retired and have a
 * licensed-state record for a product that is effective on a date. The public method nests the
 * licensed-state query built by the helper as a subselect on the company ID. Calling init
 * registers a new instance as the shared underwriting-company finder.
 */
package gw.api.domain.policy.impl;

import com.google.common.collect.Lists;
import com.elnovio.pc.system.dependency.PCDependencies;

import entity.LicensedState;
import entity.UWCompany;

import gw.api.database.DBFunction;
import gw.api.database.IQueryBeanResult;
import gw.api.database.InOperation;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.api.domain.policy.UWCompanyFinder;
import gw.api.effdate.EffDatedFinderUtil;
import gw.api.productmodel.Product;

import java.util.Date;
import java.util.Set;

import typekey.Jurisdiction;
import typekey.UWCompanyStatus;

public class UWCompanyFinderImpl implements UWCompanyFinder
{
  public static void init()
  {
    PCDependencies.setUWCompanyFinder( new UWCompanyFinderImpl() );
  }

  /////////////////////////////////////////////////////////////////////////////
  // API "Finder" interface
  /////////////////////////////////////////////////////////////////////////////

  @Override
  public IQueryBeanResult<UWCompany> findUWCompanies()
  {
    Query<UWCompany> query = Queries.createQuery( UWCompany.TYPE.get() );
    return query.select();
  }

  @Override
  public IQueryBeanResult<UWCompany> findUWCompaniesByStatesAndProductAndValidOnDate(
      Set<Jurisdiction> states, boolean allStates, Product product, Date asOfDate )
  {
    // Retired companies are excluded before the licensed-state subselect is applied.
    return Queries.createQuery( UWCompany.TYPE.get() ).
        compare( UWCompany.STATUS_PROP.get(), Relop.NotEquals, UWCompanyStatus.TC_RETIRED ).
        subselect( UWCompany.ID_PROP.get(), InOperation.CompareIn,
            licensedStateQuery( states, allStates, product, asOfDate ), LicensedState.UWCOMPANY_PROP.get() ).select();
  }

  /////////////////////////////////////////////////////////////////////////////
  // Helper methods
  /////////////////////////////////////////////////////////////////////////////

  private Query<LicensedState> licensedStateQuery( Set<Jurisdiction> states, boolean allStates, Product product, Date asOfDate )
  {
    Query<LicensedState> licensedStateQuery = Queries.createQuery( LicensedState.TYPE.get() );
    // Licensed states are matched on the product's public ID, so product must not be null.
    licensedStateQuery.compare( LicensedState.PRODUCTCODE_PROP.get(), Relop.Equals, product.getPublicID() );

    // check for any records which have an effective date matching the given date
    EffDatedFinderUtil.addRestrictionsForEffectiveOnDate( licensedStateQuery, asOfDate );

    // An empty state set adds no state filter, so every state matches and allStates has no effect.
    // One state uses a plain equality test, so allStates is ignored there as well.
    switch( states.size() )
    {
      case 0:
        break;
      case 1:
        licensedStateQuery.compare( LicensedState.STATE_PROP.get(), Relop.Equals, states.iterator().next() );
        break;
      default:
        licensedStateQuery.compareIn( LicensedState.STATE_PROP.get(), Lists.newArrayList( states ) );
        if( allStates )
        {
          // When all states are required, the count of company values must equal the set size. For
          // {CA, TX} that count must be 2.
          licensedStateQuery.having().compare( DBFunction.Count( LicensedState.UWCOMPANY_PROP.get() ),
                                               Relop.Equals, states.size() );
        }
    }

    return licensedStateQuery;
  }
}

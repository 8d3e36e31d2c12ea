/*
 * Finds official ID validation records by building one query that filters on ID type and state
 * with equality tests and then adds the shared effective-on-date restriction before running the
 * select.
 */
package gw.api.domain.policy.lines.all.impl;

import entity.OfficialIDValidationInfo;

import gw.api.database.IQueryBeanResult;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.api.domain.policy.lines.all.OfficialIDValidationInfoFinder;
import gw.api.effdate.EffDatedFinderUtil;

import java.util.Date;

import typekey.OfficialIDType;
import typekey.State;

public class OfficialIDValidationInfoFinderImpl implements OfficialIDValidationInfoFinder
{
  @Override
  public IQueryBeanResult<OfficialIDValidationInfo>
    findOfficialIDValidationInfosByOfficialIDTypeAndStateAndEffectiveOnDate( OfficialIDType type, State state, Date asOfDate )
  {
    Query<OfficialIDValidationInfo> query = Queries.createQuery( OfficialIDValidationInfo.TYPE.get() );
    query.compare( OfficialIDValidationInfo.OFFICIALIDTYPE_PROP.get(), Relop.Equals, type );
    query.compare( OfficialIDValidationInfo.STATE_PROP.get(), Relop.Equals, state );

    // Added after the equality filters, so only records of that type and state that are in effect
    // on asOfDate are returned.
    EffDatedFinderUtil.addRestrictionsForEffectiveOnDate( query, asOfDate );

    return query.select();
  }
}

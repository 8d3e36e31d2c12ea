/*
 * Declares a lookup for official ID validation records by ID type and state, limited to records
 * effective on a date.
 */
package gw.api.domain.policy.lines.all;

import entity.OfficialIDValidationInfo;

import gw.api.database.IQueryBeanResult;

import java.util.Date;

import typekey.OfficialIDType;
import typekey.State;

public interface OfficialIDValidationInfoFinder
{
  IQueryBeanResult<OfficialIDValidationInfo> findOfficialIDValidationInfosByOfficialIDTypeAndStateAndEffectiveOnDate(
      OfficialIDType type, State state, Date asOfDate );
}

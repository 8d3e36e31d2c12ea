/*
 * Queries industry codes, and every query starts from byType, so results are always limited to one
 * code type; init registers the instance as the industry code finder.
 */
package gw.api.domain.product.impl;

import com.elnovio.pc.system.dependency.PCDependencies;

import entity.IndustryCode;

import gw.api.database.IQueryBeanResult;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.Relop;
import gw.api.domain.product.IndustryCodeFinder;

import typekey.IndustryCodeType;

public class IndustryCodeFinderImpl implements IndustryCodeFinder {

  public static void init() {
    PCDependencies.setIndustryCodeFinder(new IndustryCodeFinderImpl());
  }

  @Override
  public IQueryBeanResult<IndustryCode> findIndustryCodesByType(IndustryCodeType type) {
    return byType(type).select();
  }

  /**
   * The code of that type; with {@code appliesToWorkersComp}, only a code that applies to workers'
   * compensation.
   */
  @Override
  public IndustryCode findIndustryCodeByCodeAndType(String code, IndustryCodeType type, boolean appliesToWorkersComp) {
    Query<IndustryCode> query = byType(type);
    query.compare(IndustryCode.CODE_PROP.get(), Relop.Equals, code);
    if (appliesToWorkersComp) {
      // The condition is added only when the flag is true. A false flag does not exclude workers'
      // compensation codes, so codes of either kind match.
      query.compare(IndustryCode.APPLIESTOWORKERSCOMP_PROP.get(), Relop.Equals, true);
    }
    // Null when no code of that type has the given code.
    return query.select().getAtMostOneRow();
  }

  private Query<IndustryCode> byType(IndustryCodeType type) {
    Query<IndustryCode> query = Queries.createQuery(IndustryCode.TYPE.get());
    query.compare(IndustryCode.INDUSTRYCODETYPE_PROP.get(), Relop.Equals, type);
    return query;
  }
}

/*
 * Contract for querying UWCompany rows: all of them, or those filtered by a set of jurisdictions,
 * a product and an effective date, with a flag for deduplicating states.
 */
package gw.api.domain.policy;

import entity.UWCompany;

import gw.api.database.IQueryBeanResult;
import gw.api.productmodel.Product;

import java.util.Date;
import java.util.Set;

import typekey.Jurisdiction;

public interface UWCompanyFinder {
  public IQueryBeanResult<UWCompany> findUWCompanies();
  public IQueryBeanResult<UWCompany> findUWCompaniesByStatesAndProductAndValidOnDate(Set<Jurisdiction> base_states, boolean dedup_base_states, Product product, Date effective_date);
}

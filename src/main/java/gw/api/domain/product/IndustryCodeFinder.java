/*
 * Declares lookups of industry codes by type, and of a single code by its value, type and workers'
 * comp flag.
 */
package gw.api.domain.product;

import entity.IndustryCode;

import gw.api.database.IQueryBeanResult;

import typekey.IndustryCodeType;

public interface IndustryCodeFinder
{
  public IQueryBeanResult<IndustryCode> findIndustryCodesByType( IndustryCodeType type );

  public IndustryCode findIndustryCodeByCodeAndType( String code, IndustryCodeType type, boolean appliesToWorkersComp );
}

/*
 * Implements the form-pattern finder as a query over FormPattern rows with no restrictions. init
 * registers one instance with PCDependencies, so callers obtain it from there after init has run.
 */
package gw.api.domain.form.impl;

import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.system.query.Finder;

import entity.FormPattern;

import gw.api.database.IQueryBeanResult;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.domain.form.FormPatternFinder;

public class FormPatternFinderImpl extends Finder implements FormPatternFinder
{
  public static void init()
  {
    PCDependencies.setFormPatternFinder( new FormPatternFinderImpl() );
  }

  @Override
  public IQueryBeanResult<FormPattern> findFormPatterns() {
    // No compare is added, so the select returns every form pattern.
    Query<FormPattern> query = Queries.createQuery(FormPattern.TYPE.get());
    return query.select();
  }

}

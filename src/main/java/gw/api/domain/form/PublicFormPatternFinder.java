/*
 * Declares the form-pattern lookup that the PublishInGosu annotation exposes to Gosu code.
 */
package gw.api.domain.form;

import entity.FormPattern;

import gw.api.database.IQueryBeanResult;
import gw.lang.PublishInGosu;

@PublishInGosu
public interface PublicFormPatternFinder {
  public IQueryBeanResult<FormPattern> findFormPatterns();
}

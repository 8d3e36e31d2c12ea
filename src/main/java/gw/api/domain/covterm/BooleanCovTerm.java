package gw.api.domain.covterm;

import gw.lang.PublishInGosu;

/** 
 * An interface for all the coverage term patterns that are of boolean
 * value type. 
 *
 *
 */
@PublishInGosu
public interface BooleanCovTerm extends GenericCovTerm<Boolean> {
  
}

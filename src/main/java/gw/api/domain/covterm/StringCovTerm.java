package gw.api.domain.covterm;

import gw.lang.PublishInGosu;

/** 
 * An interface for all the coverage term patterns that are of String
 * value type. 
 *
 *
 */
@PublishInGosu
public interface StringCovTerm extends GenericCovTerm<String> {
  
}

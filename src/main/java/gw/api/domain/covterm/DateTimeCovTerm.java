package gw.api.domain.covterm;

import gw.lang.PublishInGosu;

import java.util.Date;

/** 
 * An interface for all the coverage term patterns that are of Date/Time
 * value type. 
 *
 *
 */
@PublishInGosu
public interface DateTimeCovTerm extends GenericCovTerm<Date> {
  
}

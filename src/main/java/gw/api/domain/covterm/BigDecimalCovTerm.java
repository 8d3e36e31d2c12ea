package gw.api.domain.covterm;

import gw.lang.PublishInGosu;

import java.math.BigDecimal;

/** 
 * An interface for all the coverage term patterns that are of BigDecimal
 * value type. 
 *
 *
 */
@PublishInGosu
public interface BigDecimalCovTerm extends GenericCovTerm<BigDecimal> {

}

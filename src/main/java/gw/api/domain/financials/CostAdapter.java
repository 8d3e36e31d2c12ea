/*
 * Domain-visible entity interface through which a cost creates its transaction for a policy period
 * and reports its reinsurable, its coverable and that coverable's name, its policy line, and
 * whether it matches a pattern bean.
 */
package gw.api.domain.financials;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.Coverable;
import entity.KeyableBean;
import entity.PolicyLine;
import entity.PolicyPeriod;
import entity.Reinsurable;
import entity.Transaction;

@EntityInterface(InterfaceVisibility.DOMAIN)
public interface CostAdapter {
  Transaction createTransaction(PolicyPeriod period);

  Reinsurable getReinsurable();

  Coverable getCoverable();

  String getNameOfCoverable();

  boolean isMatchingBean(KeyableBean patternBean);

  PolicyLine getPolicyLine();
}

/*
 * Domain-visible entity interface through which a transaction entity exposes its associated Cost.
 */
package gw.api.domain.financials;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.Cost;

@EntityInterface( InterfaceVisibility.DOMAIN )
public interface TransactionAdapter {
  Cost getCost();
}

/*
 * Public entity interface declaring a single initialize hook for AccountContactRole entities.
 */
package gw.api.domain.account;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

/**
 * entity-specific code for AccountContactRole
 */
@EntityInterface(InterfaceVisibility.PUBLIC)
public interface AccountContactRoleMethods {
  public void initialize();
}

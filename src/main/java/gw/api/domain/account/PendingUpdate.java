/*
 * Entity interface for a deferred change: the bean it targets, when it should run, and applyUpdate
 * to perform it.
 */
package gw.api.domain.account;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.KeyableBean;

import java.util.Date;

@EntityInterface(InterfaceVisibility.PUBLIC)
public interface PendingUpdate {

  public KeyableBean getTarget();

  public Date getExecuteTime();

  public void applyUpdate();

}

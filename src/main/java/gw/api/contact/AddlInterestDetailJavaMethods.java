package gw.api.contact;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import gw.lang.PublishInGosu;

/**
 * Entity methods of AddlInterestDetail published to Gosu; AddlInterestDetailMethods extends this.
 */
@PublishInGosu
@EntityInterface(InterfaceVisibility.PUBLIC)
public interface AddlInterestDetailJavaMethods {
  /**
   * Performs logic to execute when an addl interest detail has been removed.
   */
  public void addlInterestDetailRemoved();
}

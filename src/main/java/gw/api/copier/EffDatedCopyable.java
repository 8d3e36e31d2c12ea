/*
 * Contract for copying data into an effective-dated bean from another EffDated bean, either all
 * copyable data or only the basic fields.
 */
package gw.api.copier;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.EffDated;

@EntityInterface(InterfaceVisibility.PUBLIC)
public interface EffDatedCopyable {

  public void copyFromBeanUntyped(EffDated bean);

  public void copyBasicFieldsFromBeanUntyped(EffDated bean);
}

package gw.api.effdate;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.EffDated;

/**
 * Pairs a unique key with the message shown when two beans produce the same key.
 */
@EntityInterface(InterfaceVisibility.PUBLIC)
public interface UniqueOnPolicyPeriod 
{
  /**
  * @return the unique key for this bean. The unique key might include any number of the bean's fields, as well as any
   * of its related beans.
   */
  public EffDatedUniqueKey genUniqueKey();
  /**
   * @return The error message text to display when an attempt is made to save two entities with the same unique key.
  */
  public String getErrorMessage(EffDated[] effDatedArgs);
}

package gw.api.history;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.History;

import gw.lang.PublishInGosu;

import java.util.concurrent.Callable;

import typekey.CustomHistoryType;

/**
* Methods for creating custom History events.
*/
@EntityInterface(value = InterfaceVisibility.PUBLIC)
@PublishInGosu
public interface CustomHistory {

  /**
  * Creates a new custom History entity of the given type.
  */
  public History createCustomHistoryEvent(CustomHistoryType type, Callable<String> description);

  /**
  * Creates a new custom History entity of the given type and records the field's original and new values.
  * <p>
  * @param    type - the custom history type
  * @param    description - supplies the description of the history event
  * @param    originalValue - the original value of the field
  * @param    newValue - the new value of the field
  */
  public History createCustomHistoryEvent(CustomHistoryType type, Callable<String> description, String originalValue, String newValue);
}

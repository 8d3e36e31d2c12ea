package com.elnovio.pc.system.debug;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

/**
 * A class implementing this interface provides its own implementation to
 * create a string representation of itself for debugging.
 */
@EntityInterface(InterfaceVisibility.PUBLIC)
public interface Debuggable {

  /**
   * Create a string representation of the class.
   */
  public String debug(int levelSpaces);

}

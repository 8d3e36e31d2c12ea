package gw.api.domain.archiving;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.KeyableBean;

/**
 * Interface for merged entities which can have a replacement entity.
 */
@EntityInterface(value=(InterfaceVisibility.PUBLIC))
public interface MergeableReferenceable {
   
  /**
   * Implemented by merged entities to return the entity that replaces them.
   */
  KeyableBean findMergeReplacement();

}

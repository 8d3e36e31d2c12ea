/*
 * Entity interface that adds no members to LinkedObjectContainer; its annotation gives it public
 * visibility for entity code generation.
 */
package gw.api.domain.document;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import gw.api.domain.linkedobject.LinkedObjectContainer;

@EntityInterface(InterfaceVisibility.PUBLIC)
public interface DocumentContainer extends LinkedObjectContainer
{
}

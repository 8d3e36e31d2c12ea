package gw.api.domain.account;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.KeyableBean;

@EntityInterface(InterfaceVisibility.PUBLIC)
public interface Mergeable {

	/**
	 * Merge the state of the source entity into the target
	 */
	public void merge(KeyableBean source);

}

package gw.api.productmodel;

import com.elnovio.pc.domain.productmodel.ProductModelNode;

/**
 * The pattern of a policy condition.
 */
public class ConditionPattern extends ProductModelNode {
}

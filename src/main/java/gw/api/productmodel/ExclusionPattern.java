package gw.api.productmodel;

import com.elnovio.pc.domain.productmodel.ProductModelNode;

/**
 * The pattern of an exclusion.
 */
public class ExclusionPattern extends ProductModelNode {
}

package gw.api.productmodel;

import com.elnovio.pc.domain.productmodel.ProductModelNode;

/**
 * The pattern of a coverage term.
 */
public class CovTermPattern extends ProductModelNode {
}

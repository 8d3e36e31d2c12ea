package gw.api.productmodel;

import com.elnovio.pc.domain.productmodel.ProductModelNode;

/**
 * An offering of a product: a set of the product's patterns offered together.
 */
public class Offering extends ProductModelNode {
}

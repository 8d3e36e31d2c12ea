package gw.api.productmodel;

import com.elnovio.pc.domain.productmodel.ProductModelNode;

/**
 * The pattern of a package of a package coverage term.
 */
public class CovTermPack<T> extends ProductModelNode {
}

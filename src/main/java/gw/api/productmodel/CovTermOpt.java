package gw.api.productmodel;

import com.elnovio.pc.domain.productmodel.ProductModelNode;

/**
 * The pattern of an option of an option coverage term.
 */
public class CovTermOpt<T> extends ProductModelNode {
}

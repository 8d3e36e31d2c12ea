package gw.api.web.productmodel;

/**
 * A difference found between a bean and its product model pattern (own: the product model is the
 * product's).
 */
public interface ProductModelSyncIssue {
}

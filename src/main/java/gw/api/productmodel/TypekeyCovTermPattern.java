package gw.api.productmodel;

/**
 * The pattern of a typekey coverage term.
 */
public class TypekeyCovTermPattern extends CovTermPattern {
}

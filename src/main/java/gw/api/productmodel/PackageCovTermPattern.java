package gw.api.productmodel;

/**
 * The pattern of a package coverage term.
 */
public class PackageCovTermPattern<T> extends CovTermPattern {
}

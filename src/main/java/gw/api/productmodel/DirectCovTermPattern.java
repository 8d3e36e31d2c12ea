package gw.api.productmodel;

/**
 * The pattern of a direct (numeric) coverage term.
 */
public class DirectCovTermPattern extends CovTermPattern {
}

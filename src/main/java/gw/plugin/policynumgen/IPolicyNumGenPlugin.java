package gw.plugin.policynumgen;

/**
 * Plugin interface of the product (no methods are called on it yet).
 */
public interface IPolicyNumGenPlugin {
}

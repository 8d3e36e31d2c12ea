package gw.plugin.reinsurance;

/**
 * Plugin interface of the product (no methods are called on it yet).
 */
public interface IReinsuranceCedingPlugin {
}

package gw.plugin.billing;

/**
 * Plugin interface of the product (no methods are called on it yet).
 */
public interface IBillingSummaryPlugin {
}

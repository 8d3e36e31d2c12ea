package gw.plugin.jobnumbergen;

/**
 * Plugin interface of the product (no methods are called on it yet).
 */
public interface IJobNumberGenPlugin {
}

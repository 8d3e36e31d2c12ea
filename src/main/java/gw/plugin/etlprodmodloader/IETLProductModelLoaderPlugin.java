package gw.plugin.etlprodmodloader;

/**
 * Plugin interface of the product (no methods are called on it yet).
 */
public interface IETLProductModelLoaderPlugin {
}

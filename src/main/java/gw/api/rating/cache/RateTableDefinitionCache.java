package gw.api.rating.cache;

/**
 * Registry slot for the rate table definitions, cached. Registered in {@code PCDependencies} at start.
 */
public interface RateTableDefinitionCache {
}

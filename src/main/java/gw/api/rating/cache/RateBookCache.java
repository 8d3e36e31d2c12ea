package gw.api.rating.cache;

/**
 * Registry slot for the rate books, cached. Registered in {@code PCDependencies} at start.
 */
public interface RateBookCache {
}

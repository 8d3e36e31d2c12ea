package gw.api.domain.reinsurance;

/**
 * Registry slot for finds reinsurance programs. Registered in {@code PCDependencies} at start.
 */
public interface RIProgramFinder {
}

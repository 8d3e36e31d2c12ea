package gw.api.domain.activity;

/**
 * Finds activities. Held by the platform registry ({@code PLDependencies.getActivityFinder()}).
 */
public interface ActivityFinder {
}

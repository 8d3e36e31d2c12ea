/*
 * Empty marker type under which LinkedObjectUtils.generateLevels collects accounts, policies, jobs
 * and contingencies.
 */
package gw.api.domain.linkedobject;

public interface LinkedObjectContainer {
}

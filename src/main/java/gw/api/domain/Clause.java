package gw.api.domain;

/**
 * A clause of a policy line: a coverage, exclusion or condition, which may own a schedule.
 */
public interface Clause {
}

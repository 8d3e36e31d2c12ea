package gw.rating.flow.util;

/**
 * How a routine definition is copied: a copy under a new code, a new version of the same code, or
 * a branch on other branching values.
 */
public enum CopyVersionType {
  COPY, VERSION, BRANCH
}

// Stand-in for the platform's query comparison operators.
package gw.api.database;

public enum Relop {
  Equals, NotEquals, LessThan, LessThanOrEquals, GreaterThan, GreaterThanOrEquals;

  /** The internal operator of the same meaning. */
  public com.elnovio.commons.util.Relop toInternal() {
    return com.elnovio.commons.util.Relop.values()[ordinal()];
  }
}

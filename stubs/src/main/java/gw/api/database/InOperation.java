// Stand-in for the platform's subselect operation.
package gw.api.database;

public enum InOperation {
  CompareIn, CompareNotIn
}

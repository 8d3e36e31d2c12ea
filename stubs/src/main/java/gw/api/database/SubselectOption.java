// Stand-in for the platform's subselect options (database hints; no effect in memory).
package gw.api.database;

public enum SubselectOption {
  PostgreSQL_ANY_ARRAY
}

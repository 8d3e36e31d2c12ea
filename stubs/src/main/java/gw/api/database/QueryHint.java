// Stand-in for the platform's database hint (no effect in memory).
package gw.api.database;

public class QueryHint {
}

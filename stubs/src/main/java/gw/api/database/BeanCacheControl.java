// Stand-in for the platform's bean cache use of a query result (no effect in memory).
package gw.api.database;

public enum BeanCacheControl {
  LOAD_USING_AND_UPDATE_GLOBAL_CACHE
}

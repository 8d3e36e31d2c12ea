// Stand-in for the platform's Gosu type system: the types a refresh concerns.
package gw.lang.reflect;

public class RefreshRequest {
  /** Nothing reads which types a refresh names. */
  public RefreshRequest(String... types) {
  }

}

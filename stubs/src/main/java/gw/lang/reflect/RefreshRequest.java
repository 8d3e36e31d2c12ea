// Stand-in for the platform's Gosu type system: the types a refresh concerns.
package gw.lang.reflect;

public class RefreshRequest {
  private final String[] _types;

  public RefreshRequest(String... types) {
    _types = types;
  }

  public String[] getTypes() {
    return _types;
  }
}

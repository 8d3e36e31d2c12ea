// Stand-in for the platform's Gosu type system: told when types are refreshed.
package gw.lang.reflect;

public interface ITypeLoaderListener {
  void refreshedTypes(RefreshRequest request);

  void refreshed();
}

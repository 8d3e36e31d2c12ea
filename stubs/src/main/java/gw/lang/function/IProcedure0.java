// Stand-in for the platform's Gosu function types.
package gw.lang.function;

@FunctionalInterface
public interface IProcedure0 {
  void invoke();
}

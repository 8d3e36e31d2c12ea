// Stand-in for the platform's Gosu function types.
package gw.lang.function;

@FunctionalInterface
public interface IProcedure1<P> {
  void invoke(P p);
}

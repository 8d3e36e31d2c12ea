// Stand-in for the platform's Gosu function types.
package gw.lang.function;

@FunctionalInterface
public interface IFunction2<R, P1, P2> {
  R invoke(P1 p1, P2 p2);
}

// Stand-in for the platform's Gosu function types.
package gw.lang.function;

@FunctionalInterface
public interface IFunction3<R, P1, P2, P3> {
  R invoke(P1 p1, P2 p2, P3 p3);
}

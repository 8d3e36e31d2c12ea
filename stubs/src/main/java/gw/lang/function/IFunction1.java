// Stand-in for the platform's Gosu function types.
package gw.lang.function;

@FunctionalInterface
public interface IFunction1<R, P> {
  R invoke(P p);
}

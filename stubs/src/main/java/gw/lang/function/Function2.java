// Stand-in for the platform's Gosu function types: the base of an anonymous two-argument block
// with a result.
package gw.lang.function;

public abstract class Function2<R, P1, P2> implements IFunction2, IBlock {
  @Override
  public Object invokeWithArgs(Object... args) {
    return invoke(args[0], args[1]);
  }
}

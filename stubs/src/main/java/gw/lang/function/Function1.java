// Stand-in for the platform's Gosu function types: the base of an anonymous one-argument block
// with a result.
package gw.lang.function;

public abstract class Function1<R, P> implements IFunction1<R, P>, IBlock {
  @Override
  public Object invokeWithArgs(Object... args) {
    return invoke((P) args[0]);
  }

  public abstract Object invoke(Object arg);
}

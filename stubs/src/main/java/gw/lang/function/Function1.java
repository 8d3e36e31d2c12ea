// Stand-in for the platform's Gosu function types: the base of an anonymous one-argument block
// with a result. Like the platform's, it is a raw function, so a block fits any IFunction1.
package gw.lang.function;

public abstract class Function1<R, P> implements IFunction1, IBlock {
  @Override
  public Object invokeWithArgs(Object... args) {
    return invoke(args[0]);
  }

  public abstract Object invoke(Object arg);
}

// Stand-in for the platform's Gosu function types: the base of an anonymous block with no
// arguments and a result.
package gw.lang.function;

public abstract class Function0<R> implements IFunction0<R>, IBlock {
  @Override
  public Object invokeWithArgs(Object... args) {
    return invoke();
  }
}

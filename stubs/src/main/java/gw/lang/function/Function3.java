// Stand-in for the platform's Gosu function types: the base of an anonymous three-argument block
// with a result.
package gw.lang.function;

public abstract class Function3<R, P1, P2, P3> implements IFunction3<R, P1, P2, P3>, IBlock {
  @Override
  public Object invokeWithArgs(Object... args) {
    return invoke((P1) args[0], (P2) args[1], (P3) args[2]);
  }
}

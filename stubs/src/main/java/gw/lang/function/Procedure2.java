// Stand-in for the platform's Gosu function types: the base of an anonymous two-argument block.
package gw.lang.function;

public abstract class Procedure2<P1, P2> implements IBlock {
  public abstract void invoke(P1 arg1, P2 arg2);

  @Override
  public Object invokeWithArgs(Object... args) {
    invoke((P1) args[0], (P2) args[1]);
    return null;
  }
}

// Stand-in for the platform's Gosu function types: the base of an anonymous two-argument block.
package gw.lang.function;

public abstract class Procedure2 implements IBlock {
  public abstract void invoke(Object arg1, Object arg2);

  @Override
  public Object invokeWithArgs(Object... args) {
    invoke(args[0], args[1]);
    return null;
  }
}

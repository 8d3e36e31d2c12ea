// Stand-in for the platform's Gosu function types: the base of an anonymous one-argument block.
package gw.lang.function;

public abstract class Procedure1<P> implements IProcedure1<P>, IBlock {
  @Override
  public Object invokeWithArgs(Object... args) {
    invoke((P) args[0]);
    return null;
  }
}

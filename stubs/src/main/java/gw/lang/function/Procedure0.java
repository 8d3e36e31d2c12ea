// Stand-in for the platform's Gosu function types: the base of an anonymous block with no
// arguments and no result.
package gw.lang.function;

public abstract class Procedure0 implements IProcedure0, IBlock {
  @Override
  public Object invokeWithArgs(Object... args) {
    invoke();
    return null;
  }
}

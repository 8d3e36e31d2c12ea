// Stand-in for the platform's Gosu block: invoked with an argument array.
package gw.lang.function;

public interface IBlock {
  Object invokeWithArgs(Object[] args);
}

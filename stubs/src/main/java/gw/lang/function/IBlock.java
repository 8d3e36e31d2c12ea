// Stand-in for the platform's Gosu block: invoked with its arguments as an array.
package gw.lang.function;

public interface IBlock {
  Object invokeWithArgs(Object[] args);
}

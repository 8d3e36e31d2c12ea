// Stand-in for the platform's Gosu block: a function object called with an array of arguments.
package gw.lang.function;

public interface IBlock {
  Object invokeWithArgs(Object... args);
}

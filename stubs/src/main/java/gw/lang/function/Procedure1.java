// Stand-in for the platform's Gosu function types: the base of an anonymous one-argument block.
package gw.lang.function;

public abstract class Procedure1 implements IProcedure1<Object> {
}

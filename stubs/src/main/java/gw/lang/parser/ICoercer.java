// Stand-in for the platform's Gosu value coercer.
package gw.lang.parser;

public interface ICoercer {
}

// Stand-in for the platform's coercion manager interface: values as strings.
package gw.lang.parser;

public interface ICoercionManager {
  String makeStringFrom(Object value);
}

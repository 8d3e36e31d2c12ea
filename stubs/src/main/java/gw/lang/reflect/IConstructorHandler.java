// Stand-in for the platform's Gosu type system: what makes a new instance through a constructor.
package gw.lang.reflect;

public interface IConstructorHandler {
  Object newInstance(Object... args);
}

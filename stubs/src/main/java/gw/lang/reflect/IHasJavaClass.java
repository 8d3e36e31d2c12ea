// Stand-in for the platform's Gosu type system: a type backed by a Java class.
package gw.lang.reflect;

public interface IHasJavaClass {
  Class<?> getBackingClass();
}

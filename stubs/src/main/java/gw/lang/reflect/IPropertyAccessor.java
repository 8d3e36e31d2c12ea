// Stand-in for the platform's Gosu property accessor: reads a property of an object.
package gw.lang.reflect;

public interface IPropertyAccessor {
  Object getValue(Object ctx);
}

// Stand-in for the platform's copier interface: copies data onto a bean.
package gw.api.copy;

public interface ICopier<T> {
  T copy();
}

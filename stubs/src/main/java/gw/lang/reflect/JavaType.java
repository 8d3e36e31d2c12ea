// Stand-in for the platform's Gosu type system: the IType of a Java class.
package gw.lang.reflect;

public class JavaType implements IType {
  private final Class<?> _class;

  protected JavaType(Class<?> cls) {
    _class = cls;
  }

  @Override
  public String getName() {
    return _class.getName();
  }

  @Override
  public String getRelativeName() {
    return _class.getSimpleName();
  }

  @Override
  public Class<?> getBackingClass() {
    return _class;
  }

  @Override
  public boolean isAssignableFrom(IType type) {
    return type != null && _class.isAssignableFrom(type.getBackingClass());
  }

  @Override
  public String toString() {
    return getName();
  }
}

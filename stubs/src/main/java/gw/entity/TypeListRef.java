// Stand-in for the platform's generated typelist handle (a typekey class's TYPE field).
package gw.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Typekeys come from the typekey class, and filters from a map of filter names to codes.
 */
public class TypeListRef<T extends TypeKeyBase> implements ITypeList {
  private final Class<T> _typelist;
  private final Map<String, String[]> _filters;

  public TypeListRef(Class<T> typelist, Map<String, String[]> filters) {
    _typelist = typelist;
    _filters = filters;
  }

  public TypeListRef<T> get() {
    return this;
  }

  @Override
  public String getName() {
    return _typelist.getName();
  }

  @Override
  public String getRelativeName() {
    return _typelist.getSimpleName();
  }

  @Override
  public Class<?> getBackingClass() {
    return _typelist;
  }

  @Override
  public boolean isAssignableFrom(gw.lang.reflect.IType type) {
    return type != null && _typelist.isAssignableFrom(type.getBackingClass());
  }

  /**
   * The includeRetired argument is ignored here, so no key is left out, unlike the platform, where
   * false leaves out retired typekeys.
   */
  @Override
  public List<T> getTypeKeys(boolean includeRetired) {
    return TypeKeyBase.getTypeKeys(_typelist);
  }

  @Override
  public List<T> getTypeKeysByFilterName(String filterName) {
    List<T> keys = new ArrayList<>();
    for (String code : _filters.getOrDefault(filterName, new String[0])) {
      keys.add(TypeKeyBase.get(_typelist, code));
    }
    return keys;
  }

  @Override
  public TypeFilter<T> getTypeFilter(String filterName) {
    return _filters.containsKey(filterName) ? filter(filterName) : null;
  }

  /** A named filter of the typelist (a typekey class's TF_ field). */
  public TypeFilter<T> filter(String filterName) {
    return new TypeFilter<>(this, filterName);
  }

  public static class TypeFilter<T extends TypeKeyBase> implements com.elnovio.commons.typelist.TypeFilter {
    private final TypeListRef<T> _typelist;
    private final String _name;

    TypeFilter(TypeListRef<T> typelist, String name) {
      _typelist = typelist;
      _name = name;
    }

    @Override
    public String getName() {
      return _name;
    }

    public List<T> getTypeKeys() {
      return _typelist.getTypeKeysByFilterName(_name);
    }

    public boolean contains(T key) {
      return getTypeKeys().contains(key);
    }
  }
}

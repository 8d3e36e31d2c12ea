// Stand-in for the platform's generated typekey base: the typekeys of each typelist by code.
package gw.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each typekey registers under its class in construction order, which compareTo follows; the
 * display name here is the code, not the platform's localized name.
 */
public abstract class TypeKeyBase implements TypeKey, Comparable<TypeKeyBase> {
  private static final Map<Class<?>, Map<String, TypeKeyBase>> KEYS = new ConcurrentHashMap<>();
  private final String _code;
  private final int _priority;

  protected TypeKeyBase(String code) {
    _code = code;
    Map<String, TypeKeyBase> keys = KEYS.computeIfAbsent(getClass(), c -> new LinkedHashMap<>());
    _priority = keys.size();
    keys.put(code, this);
  }

  protected static <T extends TypeKeyBase> T get(Class<T> typelist, String code) {
    load(typelist);
    Map<String, TypeKeyBase> keys = KEYS.get(typelist);
    return keys == null ? null : typelist.cast(keys.get(code));
  }

  protected static <T extends TypeKeyBase> List<T> getTypeKeys(Class<T> typelist) {
    load(typelist);
    List<T> result = new ArrayList<>();
    Map<String, TypeKeyBase> keys = KEYS.get(typelist);
    if (keys != null) {
      keys.values().forEach(k -> result.add(typelist.cast(k)));
    }
    return result;
  }

  private static void load(Class<?> typelist) {
    try {
      Class.forName(typelist.getName(), true, typelist.getClassLoader());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  public String getCode() {
    return _code;
  }

  @Override
  public String getDisplayName() {
    return _code;
  }

  @Override
  public int compareTo(TypeKeyBase o) {
    return Integer.compare(_priority, o._priority);
  }

  @Override
  public String toString() {
    return _code;
  }

  public String getDescription() {
    return getDisplayName();
  }
}

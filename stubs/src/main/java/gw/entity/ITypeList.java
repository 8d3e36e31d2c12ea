// Stand-in for the platform's typelist metadata: its typekeys, and those of a named filter; a
// typelist is the type of its typekeys.
package gw.entity;

import java.util.List;

public interface ITypeList extends gw.lang.reflect.IType {
  List<? extends TypeKey> getTypeKeys(boolean includeRetired);

  List<? extends TypeKey> getTypeKeysByFilterName(String filterName);

  /** The named filter; null when the typelist has none of that name. */
  com.elnovio.commons.typelist.TypeFilter getTypeFilter(String filterName);
}

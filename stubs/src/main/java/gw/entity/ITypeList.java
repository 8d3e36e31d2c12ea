// Stand-in for the platform's typelist metadata: its typekeys, and those of a named filter.
package gw.entity;

import java.util.List;

public interface ITypeList {
  List<? extends TypeKey> getTypeKeys(boolean includeRetired);

  List<? extends TypeKey> getTypeKeysByFilterName(String filterName);
}

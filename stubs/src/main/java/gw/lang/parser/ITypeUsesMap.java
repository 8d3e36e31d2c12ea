// Stand-in for the platform's Gosu type-uses map: the packages and types a source imports.
package gw.lang.parser;

import java.util.List;

public interface ITypeUsesMap {
  List<String> getTypeUses();
}

// Stand-in for the platform's reference to a typelist filter.
package gw.entity;

public interface ITypeFilter {
  String getTypeListName();

  String getFilterName();
}

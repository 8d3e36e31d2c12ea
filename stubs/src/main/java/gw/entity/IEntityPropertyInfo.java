// Stand-in for the platform's entity metadata: one property of an entity type.
package gw.entity;

public interface IEntityPropertyInfo extends gw.lang.reflect.IPropertyInfo {
  String getName();

  IEntityType getOwnersType();

  /** The column the property is stored in; the stand-in names columns as their properties. */
  default String getColumnName() {
    return getName();
  }
}

// Stand-in for the platform's entity metadata: one property of an entity type.
package gw.entity;

public interface IEntityPropertyInfo extends gw.lang.reflect.IPropertyInfo {
  String getName();

  IEntityType getOwnersType();
}

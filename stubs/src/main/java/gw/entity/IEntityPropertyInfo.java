// Stand-in for the platform's entity metadata: one property of an entity type.
package gw.entity;

public interface IEntityPropertyInfo {
  String getName();

  IEntityType getOwnersType();
}

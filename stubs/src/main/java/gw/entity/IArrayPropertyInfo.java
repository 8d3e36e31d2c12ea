// Stand-in for the platform's entity metadata: a property holding an array of entities.
package gw.entity;

public interface IArrayPropertyInfo extends IEntityPropertyInfo {
}

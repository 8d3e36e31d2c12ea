// Stand-in for the platform's entity metadata: a property whose values are typekeys.
package gw.entity;

public interface ITypekeyPropertyInfo extends IEntityPropertyInfo {
}

// Stand-in for the platform's entity metadata: a property that links to another entity.
package gw.entity;

public interface ILinkPropertyInfo extends IEntityPropertyInfo {
}

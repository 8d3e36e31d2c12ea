// Stand-in for the platform's entity metadata: an array property (the beans that link back).
package gw.entity;

public interface IArrayPropertyInfo extends IEntityPropertyInfo {
}

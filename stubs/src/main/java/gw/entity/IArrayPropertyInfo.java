// Stand-in for the platform's entity metadata: an array property (the beans that point back).
package gw.entity;

public interface IArrayPropertyInfo extends IEntityPropertyInfo {

}

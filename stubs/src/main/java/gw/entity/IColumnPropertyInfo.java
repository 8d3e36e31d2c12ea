// Stand-in for the platform's entity metadata: a property stored in a column.
package gw.entity;

public interface IColumnPropertyInfo extends IEntityPropertyInfo {
}

// Stand-in for the platform's generated entity interface of the root of an archived or transferred
// graph.
package entity;

public interface RootInfo extends KeyableBean {
}

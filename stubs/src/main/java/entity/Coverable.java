// Stand-in for the platform's generated entity interface Coverable (what coverages attach to).
package entity;

public interface Coverable extends KeyableBean {
}

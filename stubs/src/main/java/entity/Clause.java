// Stand-in for the platform's generated entity interface Clause (coverages, exclusions, conditions).
package entity;

public interface Clause extends KeyableBean {
}

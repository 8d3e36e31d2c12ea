// Stand-in for the platform's generated entity interface EffDated (effective-dated beans).
package entity;

public interface EffDated extends KeyableBean {
}

// Stand-in for the platform's generated entity interface Reinsurable (what reinsurance covers).
package entity;

public interface Reinsurable extends KeyableBean {
}

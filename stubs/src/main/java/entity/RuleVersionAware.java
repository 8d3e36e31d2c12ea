// Stand-in for the platform's generated entity interface of beans that own rule versions.
package entity;

public interface RuleVersionAware extends KeyableBean {
}

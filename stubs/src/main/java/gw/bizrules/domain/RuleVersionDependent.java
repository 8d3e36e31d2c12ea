// Stand-in for the platform's marker of rule behaviour that depends on the rule's versions.
package gw.bizrules.domain;

public interface RuleVersionDependent {
}

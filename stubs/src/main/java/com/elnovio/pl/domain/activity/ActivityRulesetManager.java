// Stand-in for the platform's activity ruleset manager: the slot the product registers its own in (no members are
// called).
package com.elnovio.pl.domain.activity;

public interface ActivityRulesetManager {
}

// Stand-in for the platform's activity ruleset manager: registered at start (no Gosu rulesets run
// here).
package com.elnovio.pl.domain.activity.impl;

import com.elnovio.pl.domain.activity.ActivityRulesetManager;
import com.elnovio.pl.system.dependency.PLDependencies;

public class ActivityRulesetManagerImpl implements ActivityRulesetManager {
  public static void init() {
    PLDependencies.setActivityRulesetManager(new ActivityRulesetManagerImpl());
  }
}

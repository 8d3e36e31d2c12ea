/*
 * Checks the generated calc routine class and package names for one definition, with the rate
 * routine plugin overridden to branch on policy line. The pattern code " 12 Personal-Auto " shows
 * up as the segment "personal_auto", and "West" shows up as "west". The code "2-tier Base Rate" at
 * version 3 becomes "$2_tier_Base_Ratev3".
 */
package com.elnovio.rating.flow.domain.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import entity.CalcRoutineDefinition;

import gw.entity.IEntityPropertyInfo;
import gw.plugin.Plugins;
import gw.plugin.rateflow.DefaultRateRoutinePlugin;
import gw.plugin.rateflow.IRateRoutinePlugin;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CalcRoutineCodeGeneratorUtilsBaseTest {

  /**
   * The plugin registry is global, so without this reset the branching override would carry into
   * later tests.
   */
  @AfterEach
  void restorePlugin() {
    Plugins.register(IRateRoutinePlugin.class, new DefaultRateRoutinePlugin());
  }

  @Test
  void classNameEscapesCodeAndAddsLineAndBranchingValues() {
    CalcRoutineDefinition def = new CalcRoutineDefinition();
    def.setCode("2-tier Base Rate");
    def.setVersion(3);
    def.setPolicyLinePatternCode(" 12 Personal-Auto ");
    def.setPolicyLine("West");
    // Making the policy line a branching field is what adds the "west" package segment.
    Plugins.register(IRateRoutinePlugin.class, new DefaultRateRoutinePlugin() {
      @Override
      public IEntityPropertyInfo[] getBranchingFields() {
        return new IEntityPropertyInfo[] {CalcRoutineDefinition.POLICYLINE_PROP};
      }
    });

    assertEquals("gw.rating.flow.domain.routines.personal_auto.west.$2_tier_Base_Ratev3",
        CalcRoutineCodeGeneratorUtilsBase.getClassName(def));
    // A suffix of "Copy" adds a lowercased ".copy" segment, while "2024" adds nothing.
    assertEquals("gw.rating.flow.domain.routines.personal_auto.west.copy",
        CalcRoutineCodeGeneratorUtilsBase.computePackageName(def, "Copy"));
    assertEquals("gw.rating.flow.domain.routines.personal_auto.west",
        CalcRoutineCodeGeneratorUtilsBase.computePackageName(def, "2024"));
  }
}

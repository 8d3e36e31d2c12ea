/*
 * Tests a typekey schedule property pattern whose fields are set directly. It checks that the node
 * loader registers the class with the typelist field locked in production. It checks that a named
 * typelist and filter resolve to the typelist and its filter and carry into the built property
 * info. It checks that missing or unknown names throw a configuration error on access, while
 * verifyFields records an issue instead.
 */
package com.elnovio.pc.api.productmodel;

import com.elnovio.pc.domain.productmodel.ProductModelNodeLoaderImpl;
import com.elnovio.pc.domain.productmodel.type.skeleton.ProductModelClassRegistry;

import entity.Group;

import gw.api.productmodel.ProductModelVerificationIssue;
import gw.api.productmodel.SchedulePattern;
import gw.api.productmodel.ScheduleTypeKeyPropertyInfo;
import gw.pl.exception.GWConfigurationException;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import typekey.UserType;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TypekeyScheduledItemPropertyPatternInternalTest {

  /**
   * Builds a pattern with a fixed name, column and clause schedule pattern, so only the typelist
   * and filter names vary between tests.
   */
  private static TypekeyScheduledItemPropertyPatternInternal pattern(String typelist, String typefilter) {
    TypekeyScheduledItemPropertyPatternInternal pattern = new TypekeyScheduledItemPropertyPatternInternal();
    pattern.setFieldValue("name", "Role");
    pattern.setFieldValue("typelist", typelist);
    pattern.setFieldValue("typefilter", typefilter);
    pattern.setFieldValue("scheduledItemPropertyColumn", "UserType");
    // The cast makes Group.TYPE::get a SchedulePattern, which requires SchedulePattern to be a
    // functional interface.
    pattern.setFieldValue("clauseSchedulePattern", (SchedulePattern) Group.TYPE::get);
    return pattern;
  }

  @Test
  void theNodeLoaderRegistersTheNodeClass() {
    // init must run first, so the registry holds the node class before its locked fields are
    // queried.
    ProductModelNodeLoaderImpl.init();
    assertTrue(ProductModelClassRegistry.instance().get(TypekeyScheduledItemPropertyPatternInternal.class)
        .isLockedInProduction(ScheduledItemPropertyPatternInternal.TYPELIST));
  }

  @Test
  void resolvesItsTypelistAndFilterAndBuildsThePropertyInfo() {
    TypekeyScheduledItemPropertyPatternInternal pattern = pattern("UserType", "ByRole");
    assertSame(UserType.TYPE, pattern.getTypelist());
    assertEquals("ByRole", pattern.getTypefilter().getName());
    // The info is built with a null argument and still carries the column, typelist and filter set
    // on the pattern.
    ScheduleTypeKeyPropertyInfo<?> info = (ScheduleTypeKeyPropertyInfo<?>) pattern.createSchedulePropertyInfo(null);
    assertEquals("UserType", info.getColumnName());
    assertSame(UserType.TYPE, info.getTypeList());
    assertEquals("ByRole", info.getTypeFilter().getFilterName());
    assertNull(pattern("UserType", null).getTypefilter());
  }

  @Test
  void aMissingOrUnknownTypelistOrFilterIsAConfigurationError() {
    assertThrows(GWConfigurationException.class, () -> pattern(null, null).getTypelist());
    assertThrows(GWConfigurationException.class, () -> pattern("NoSuchList", null).getTypelist());
    assertThrows(GWConfigurationException.class, () -> pattern("UserType", "NoSuchFilter").getTypefilter());

    List<ProductModelVerificationIssue> issues = new ArrayList<>();
    // The first two patterns each add one issue and the valid one adds none, so the list ends with
    // two.
    pattern("NoSuchList", "ByRole").verifyFields(issues);
    pattern("UserType", "NoSuchFilter").verifyFields(issues);
    pattern("UserType", "ByRole").verifyFields(issues);
    assertEquals(2, issues.size());
    assertNotNull(issues.get(0).getMessage());
  }
}

/*
 * Feeds lookups to an availability context in both orders for the same target and checks that an
 * unavailable entry decides the result. A target can be an entity's ID or a context key, and
 * isAvailable takes the entity itself or the key.
 */
package com.elnovio.pc.domain.lookups.impl;

import com.elnovio.pc.domain.lookups.LookupContextKey;
import com.elnovio.pc.testsupport.TestData;

import entity.AvailabilityLookup;
import entity.Group;

import org.junit.jupiter.api.Test;

import typekey.AvailabilityType;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class AvailabilityContextImplTest {

  /**
   * Builds an unsaved lookup carrying only a target and an availability.
   */
  private static AvailabilityLookup lookup(Object target, AvailabilityType availability) {
    AvailabilityLookup lookup = new AvailabilityLookup();
    lookup.setLookupTargetKey(target);
    lookup.setAvailability(availability);
    return lookup;
  }

  @Test
  void unavailableWinsWhateverOrderTheLookupsArriveIn() {
    TestData data = TestData.fresh();
    Group availableFirst = new Group(data.bundle);
    Group unavailableFirst = new Group(data.bundle);
    Group onlyAvailable = new Group(data.bundle);
    // An empty anonymous key shows that a target does not need to be an entity ID.
    LookupContextKey contextKey = new LookupContextKey() {
    };
    AvailabilityContextImpl context = new AvailabilityContextImpl();
    context.addLookup(lookup(availableFirst.getID(), AvailabilityType.TC_AVAILABLE));
    context.addLookup(lookup(availableFirst.getID(), AvailabilityType.TC_UNAVAILABLE));
    context.addLookup(lookup(unavailableFirst.getID(), AvailabilityType.TC_UNAVAILABLE));
    context.addLookup(lookup(unavailableFirst.getID(), AvailabilityType.TC_AVAILABLE));
    context.addLookup(lookup(onlyAvailable.getID(), AvailabilityType.TC_AVAILABLE));
    context.addLookup(lookup(contextKey, AvailabilityType.TC_AVAILABLE));

    // An available entry followed by an unavailable one still leaves the group unavailable.
    assertFalse(context.isAvailable(availableFirst));
    assertFalse(context.isAvailable(unavailableFirst));
    assertTrue(context.isAvailable(onlyAvailable));
    assertTrue(context.isAvailable(contextKey));
    // A group with no lookup at all is not available.
    assertFalse(context.isAvailable(new Group(data.bundle)));
  }
}

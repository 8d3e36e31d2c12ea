/*
 * Records an availability value for each lookup target key and answers availability checks from
 * that map; only an explicit available entry counts. Once a key holds unavailable, later lookups
 * for that key are ignored, so unavailable wins whatever order the lookups arrive in.
 */
package com.elnovio.pc.domain.lookups.impl;

import com.elnovio.pc.domain.lookups.AvailabilityContext;
import com.elnovio.pc.domain.lookups.LookupContextKey;
import com.elnovio.pc.system.internal.InternalMethods;

import entity.AvailabilityLookup;
import entity.KeyableBean;

import java.util.HashMap;

import typekey.AvailabilityType;

public class AvailabilityContextImpl implements AvailabilityContext {

  /**
   * A bean is looked up by its ID and a context key by the key object itself, so both must match
   * the target keys that addLookup stored.
   */
  private final HashMap<Object, AvailabilityType> _availabilityMap = new HashMap<Object, AvailabilityType>();


  @Override
  public boolean isAvailable(KeyableBean instance) {
    // A null bean throws NullPointerException here, because getID is called on it.
    return isAvailableImpl(instance.getID());
  }

  @Override
  public boolean isAvailable(LookupContextKey lookupContextKey) {
    return isAvailableImpl(lookupContextKey);
  }


  @Override
  public void addLookup(AvailabilityLookup lookup) {
    updateAvailabilityMap(_availabilityMap, InternalMethods.asLookupInternal(lookup).getLookupTargetKey(), lookup.getAvailability());
  }

  private boolean isAvailableImpl(Object instance) {
    // A key with no entry gives null, which never equals available, so unknown keys report false.
    return AvailabilityType.TC_AVAILABLE.equals(_availabilityMap.get(instance));
  }


  private boolean hasUnavailableEntry(Object instance) {
    return AvailabilityType.TC_UNAVAILABLE.equals(_availabilityMap.get(instance));
  }

  private void updateAvailabilityMap(HashMap<Object, AvailabilityType> map, Object instance, AvailabilityType availability) {
    // Example: adding available and then unavailable stores unavailable, while adding unavailable
    // and then available keeps unavailable.
    if (!hasUnavailableEntry(instance)) {
      map.put(instance, availability);
    }
  }

}

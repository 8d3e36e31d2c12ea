/*
 * Internal entity interface that adds each book's cached code-to-table map to the public rate book
 * methods; RateBookImpl.getTable reads this map on every book in the hierarchy.
 */
package com.elnovio.pc.domain.rating.impl;

import com.elnovio.pc.domain.rating.RateBookPublicMethods;
import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.RateTable;

import java.util.Map;

@EntityInterface( InterfaceVisibility.INTERNAL )
public interface RateBookInternalMethods
  extends RateBookPublicMethods
{
  public Map<String, RateTable> getCachedTableMap();
}

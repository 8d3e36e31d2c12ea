// Stand-in for the platform's version list of an effective-dated bean: its versions (slices of
// the branch), each valid over its own date range.
package gw.pl.persistence.core.effdate;

import entity.EffDated;

import java.util.List;

public interface EffDatedVersionList {
  /** The versions, earliest first. */
  List<? extends EffDated> getAllVersionsUntyped();

  /** The version effective on the date (effective on or before it, expiring after it), or null. */
  EffDated getVersionAsOf(java.util.Date date);

  EffDatedKey getKey();

  /** The elements of the array of the version effective on the date that are effective on it too. */
  List<EffDated> getArrayAsOf(gw.entity.IArrayPropertyInfo arrayProp, java.util.Date date);
}

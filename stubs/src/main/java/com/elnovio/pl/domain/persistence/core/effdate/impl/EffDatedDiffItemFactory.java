// Stand-in for the platform's factory of diff items, which the product supplies.
package com.elnovio.pl.domain.persistence.core.effdate.impl;

import entity.EffDated;

import gw.lang.reflect.IPropertyInfo;

import java.util.Comparator;

public interface EffDatedDiffItemFactory {
  EffDatedDiffItem newDiffAdd(EffDated version);

  EffDatedDiffItem newDiffRemove(EffDated version);

  EffDatedDiffItem newDiffProperty(EffDated version, IPropertyInfo property);

  EffDatedDiffItem newDiffProperty(EffDated version, EffDated basedOn, IPropertyInfo property);

  EffDatedDiffItem newDiffWindow(EffDated version);

  Comparator<EffDatedDiffItem> getDiffItemComparator();
}

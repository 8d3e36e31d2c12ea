// Stand-in for the platform's diff of a branch against the branch it is based on: the effective-
// dated beans of each (matched by fixed ID) give add, remove, property and window items, made by
// the registered diff item factory and sorted by its comparator.
package com.elnovio.pl.domain.persistence.core.effdate.impl;

import com.elnovio.pl.persistence.core.BeanStore;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import com.elnovio.pl.system.dependency.PLDependencies;

import entity.EffDated;
import entity.PolicyPeriod;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

public class EffDatedDiff {
  private static final Set<String> WINDOW = Set.of("EffectiveDate", "ExpirationDate");
  private static final Set<String> NOT_COMPARED = Set.of("ID", "PublicID", "BranchValue", "FixedId", "EffectiveDate", "ExpirationDate");

  public static List<EffDatedDiffItem> diff(PolicyPeriod branch) {
    EffDatedDiffItemFactory factory = PLDependencies.getDiffItemFactory();
    Map<Object, EffDated> before = versions(branch.getBasedOn());
    Map<Object, EffDated> after = versions(branch);
    List<EffDatedDiffItem> items = new ArrayList<>();
    for (Map.Entry<Object, EffDated> entry : after.entrySet()) {
      EffDated basedOn = before.get(entry.getKey());
      EffDated version = entry.getValue();
      if (basedOn == null) {
        items.add(factory.newDiffAdd(version));
        continue;
      }
      Set<String> names = new TreeSet<>(version.getFieldNames());
      names.addAll(basedOn.getFieldNames());
      boolean windowChanged = false;
      for (String name : names) {
        if (Objects.equals(version.getFieldValue(name), basedOn.getFieldValue(name))) {
          continue;
        }
        if (WINDOW.contains(name)) {
          windowChanged = true;
        } else if (!NOT_COMPARED.contains(name)) {
          items.add(factory.newDiffProperty(version, basedOn, new PropertyRef(new EntityTypeRef(version.getClass()), name)));
        }
      }
      if (windowChanged) {
        items.add(factory.newDiffWindow(version));
      }
    }
    for (Map.Entry<Object, EffDated> entry : before.entrySet()) {
      if (!after.containsKey(entry.getKey())) {
        items.add(factory.newDiffRemove(entry.getValue()));
      }
    }
    items.sort(factory.getDiffItemComparator());
    return items;
  }

  private static Map<Object, EffDated> versions(PolicyPeriod branch) {
    Map<Object, EffDated> versions = new LinkedHashMap<>();
    if (branch != null) {
      for (EffDated version : BeanStore.all(EffDated.class)) {
        if (branch.equals(version.getFieldValue("BranchValue"))) {
          versions.put(version.getFieldValue("FixedId"), version);
        }
      }
    }
    return versions;
  }
}

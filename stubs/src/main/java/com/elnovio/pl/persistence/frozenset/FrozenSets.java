// Stand-in for the platform's frozen sets: beans put out of reach of change while an account moves
// to another shard. Each member points at its frozen set, which lists its members.
package com.elnovio.pl.persistence.frozenset;

import entity.FrozenSet;
import entity.KeyableBean;

import gw.pl.persistence.core.Bundle;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class FrozenSets {
  public static FrozenSet freeze(Bundle bundle, Collection<? extends KeyableBean> beans, String description) {
    FrozenSet frozenSet = new FrozenSet(bundle);
    frozenSet.setDescription(description);
    for (KeyableBean bean : beans) {
      bundle.add(bean);
      bean.setFieldValue("FrozenSet", frozenSet);
      frozenSet.addToMembers(bean);
    }
    return frozenSet;
  }

  public static List<KeyableBean> getMembers(FrozenSet frozenSet) {
    return Arrays.asList(frozenSet.getMembers());
  }

  /** The members leave the set, which is deleted, in the set's bundle. */
  public static void unfreeze(FrozenSet frozenSet) {
    Bundle bundle = frozenSet.getBundle();
    for (KeyableBean member : frozenSet.getMembers()) {
      bundle.add(member);
      member.setFieldValue("FrozenSet", null);
    }
    bundle.delete(frozenSet);
  }

  /** The members and the set are deleted, in the set's bundle. */
  public static void delete(FrozenSet frozenSet) {
    Bundle bundle = frozenSet.getBundle();
    for (KeyableBean member : frozenSet.getMembers()) {
      bundle.delete(member);
    }
    bundle.delete(frozenSet);
  }
}

package com.elnovio.pc.system.lookuptables;

import com.elnovio.pc.system.PropertyBasedDimension;

import gw.pl.persistence.core.Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Narrows candidate beans one dimension at a time, in the order given: the beans that match the
 * dimension's value if any do, else the beans that leave it empty, else all of them.
 */
public class BestMatcher<T extends Bean> {
  private final List<PropertyBasedDimension> _dimensions;

  public BestMatcher(List<PropertyBasedDimension> dimensions) {
    _dimensions = dimensions;
  }

  public List<T> findBestMatch(List<T> candidates) {
    List<T> best = candidates;
    for (PropertyBasedDimension dimension : _dimensions) {
      List<T> exact = new ArrayList<>();
      List<T> wildcard = new ArrayList<>();
      for (T bean : best) {
        if (dimension.matches(bean)) {
          exact.add(bean);
        } else if (dimension.isWildcard(bean)) {
          wildcard.add(bean);
        }
      }
      if (!exact.isEmpty()) {
        best = exact;
      } else if (!wildcard.isEmpty()) {
        best = wildcard;
      }
    }
    return best;
  }
}

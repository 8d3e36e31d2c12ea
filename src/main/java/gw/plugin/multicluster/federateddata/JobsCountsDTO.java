/*
 * Carries a map from filter code to count, as returned by the team count methods. Equality, hash
 * code and text form all derive from that one map.
 */
package gw.plugin.multicluster.federateddata;

import gw.lang.PublishInGosu;

import java.util.Map;
import java.util.Objects;

/**
 * The jobs counts DTO.
 */
@PublishInGosu
public class JobsCountsDTO {

  private Map<String,Integer> countByJobFilter;

  public Map<String, Integer> getCountByJobFilter() {
    return countByJobFilter;
  }

  public void setCountByJobFilter(Map<String, Integer> newMap) {
    countByJobFilter = newMap;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    JobsCountsDTO that = (JobsCountsDTO)o;
    // Objects.equals makes two instances whose maps are both null compare equal.
    return Objects.equals(countByJobFilter, that.countByJobFilter);
  }

  @Override
  public int hashCode() {
    return Objects.hash(countByJobFilter);
  }

  @Override
  public String toString() {
    return "JobsCountsDTO{" +
        "countByJobFilter=" + countByJobFilter +
        '}';
  }
}

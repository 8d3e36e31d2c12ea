/*
 * Sorts a collection of beans into four lists by entity type: effective-dated containers,
 * effective-dated branches, other effective-dated beans, and everything else. The constructor does
 * all the work once, grouping beans with the static classifier and then casting each group to its
 * typed list. The getters only hand back those lists. A category with no beans yields an empty
 * list, never null.
 */
package gw.api.beantransfer;

import entity.EffDated;
import entity.EffDatedBranch;
import entity.EffDatedContainer;
import entity.KeyableBean;

import gw.api.util.TypeUtil;
import gw.entity.IEntityType;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class BeanTransferContent {

  /**
   * Buckets used only as grouping keys; the classifier assigns exactly one per bean.
   */
  private enum EntityCategory {
    EFFDATED_CONTAINER,
    EFFDATED_BRANCH,
    EFFDATED,
    OTHERS
  }

  private List<EffDatedContainer> _effDatedContainers;
  private List<EffDatedBranch> _effDatedBranches;
  private List<EffDated> _effDateds;
  private List<KeyableBean> _nonEffDatedRelatedBeans;

  public BeanTransferContent(Collection<KeyableBean> beans) {
    Map<EntityCategory, List<KeyableBean>> beansByEntityCategory = beans.stream()
            .collect(Collectors.groupingBy(BeanTransferContent::getBeanType));
    _effDatedContainers = beansByEntityCategory.getOrDefault(EntityCategory.EFFDATED_CONTAINER, Collections.emptyList()).stream()
            .map(EffDatedContainer.class::cast)
            .collect(Collectors.toList());
    _effDatedBranches = beansByEntityCategory.getOrDefault(EntityCategory.EFFDATED_BRANCH, Collections.emptyList()).stream()
            .map(EffDatedBranch.class::cast)
            .collect(Collectors.toList());
    _effDateds = beansByEntityCategory.getOrDefault(EntityCategory.EFFDATED, Collections.emptyList()).stream()
            .map(EffDated.class::cast)
            .collect(Collectors.toList());
    // Unlike the other three, this list is not copied into a new list: it is the grouping's own
    // list, or the immutable empty list when no bean fell into OTHERS.
    _nonEffDatedRelatedBeans = beansByEntityCategory.getOrDefault(EntityCategory.OTHERS, Collections.<KeyableBean>emptyList());
  }

  /**
   * Checks run in a fixed order and the first match wins, so a type assignable to both
   * EffDatedContainer and EffDated is filed only as EFFDATED_CONTAINER, never also as EFFDATED.
   */
  private static EntityCategory getBeanType(KeyableBean bean) {
    final IEntityType entityType = bean.getIntrinsicType();
    if (TypeUtil.isNominallyOrStructurallyAssignable(EffDatedContainer.TYPE.get(), entityType)) return EntityCategory.EFFDATED_CONTAINER;
    if (TypeUtil.isNominallyOrStructurallyAssignable(EffDatedBranch.TYPE.get(), entityType)) return EntityCategory.EFFDATED_BRANCH;
    if (TypeUtil.isNominallyOrStructurallyAssignable(EffDated.TYPE.get(), entityType)) return EntityCategory.EFFDATED;
    return EntityCategory.OTHERS;
  }

  public List<EffDatedContainer> getEffDatedContainers() {
    return _effDatedContainers;
  }

  public List<EffDatedBranch> getEffDatedBranches() {
    return _effDatedBranches;
  }

  public List<EffDated> getEffDateds() {
    return _effDateds;
  }

  public List<KeyableBean> getNonEffDatedRelatedBeans() {
    return _nonEffDatedRelatedBeans;
  }
}

// Stand-in for the platform's version lists: the versions of an effective-dated bean are the beans
// of its branch with its fixed ID, committed or in the bundle. A version whose range is empty (its
// effective date not before its expiration date) no longer counts.
package com.elnovio.commons.entity.effdate;

import com.elnovio.pl.persistence.core.BeanStore;
import com.elnovio.pl.system.bundle.EntityBundleImpl;

import entity.EffDated;
import entity.EffDatedBranch;

import gw.entity.IArrayPropertyInfo;
import gw.pl.persistence.core.Bundle;
import gw.pl.persistence.core.effdate.EffDatedKey;
import gw.pl.persistence.core.effdate.EffDatedVersionList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Builds version lists for effective-dated beans from the store's committed beans plus, when the
 * bundle is an EntityBundleImpl, the beans it holds. Versions are matched on branch ID and fixed
 * ID, and a version with a null or empty date range is dropped. The rest are sorted by effective
 * date. A version is effective on a date from its effective date, inclusive, up to its expiration
 * date, exclusive.
 */
public class VersionListUtil {
  private VersionListUtil() {
  }

  public static EffDatedVersionList createVersionList(Bundle bundle, EffDatedKey key) {
    return new VersionList(bundle, key);
  }

  /** The effective-dated beans of the branch, committed or in the bundle, with non-empty ranges. */
  public static List<EffDated> branchVersions(Bundle bundle, EffDatedBranch branch) {
    return versions(bundle, branch.getID());
  }

  private static List<EffDated> versions(Bundle bundle, gw.pl.persistence.core.Key branchId) {
    Set<EffDated> beans = new LinkedHashSet<>(BeanStore.all(EffDated.class));
    if (bundle instanceof EntityBundleImpl) {
      for (Object bean : ((EntityBundleImpl) bundle).getBeans()) {
        if (bean instanceof EffDated) {
          beans.add((EffDated) bean);
        }
      }
    }
    List<EffDated> versions = new ArrayList<>();
    for (EffDated bean : beans) {
      Object beanBranch = bean.getFieldValue("BranchValue");
      if (beanBranch != null && Objects.equals(((EffDatedBranch) beanBranch).getID(), branchId) && hasRange(bean)) {
        versions.add(bean);
      }
    }
    versions.sort(Comparator.comparing(EffDated::getEffectiveDate));
    return versions;
  }

  private static boolean hasRange(EffDated bean) {
    return bean.getEffectiveDate() != null && bean.getExpirationDate() != null
        && bean.getEffectiveDate().before(bean.getExpirationDate());
  }

  private static boolean isEffectiveOn(EffDated bean, Date date) {
    return !bean.getEffectiveDate().after(date) && bean.getExpirationDate().after(date);
  }

  private static class VersionList implements EffDatedVersionList {
    private final Bundle _bundle;
    private final EffDatedKey _key;

    VersionList(Bundle bundle, EffDatedKey key) {
      _bundle = bundle;
      _key = key;
    }

    @Override
    public List<? extends EffDated> getAllVersionsUntyped() {
      List<EffDated> versions = new ArrayList<>();
      for (EffDated bean : versions(_bundle, _key.getBranchId())) {
        if (Objects.equals(bean.getFixedId(), _key.getFixedId())) {
          versions.add(bean);
        }
      }
      return versions;
    }

    @Override
    public EffDated getVersionAsOf(Date date) {
      for (EffDated version : getAllVersionsUntyped()) {
        if (isEffectiveOn(version, date)) {
          return version;
        }
      }
      return null;
    }

    @Override
    public EffDatedKey getKey() {
      return _key;
    }

    @Override
    public List<EffDated> getArrayAsOf(IArrayPropertyInfo arrayProp, Date date) {
      List<EffDated> elements = new ArrayList<>();
      EffDated version = getVersionAsOf(date);
      Object array = version == null ? null : version.getFieldValue(arrayProp.getName());
      if (array instanceof List) {
        for (Object element : (List<?>) array) {
          EffDated current = ((EffDated) element).getVersionListUntyped().getVersionAsOf(date);
          if (current != null) {
            elements.add(current);
          }
        }
      }
      return elements;
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof VersionList && _key.equals(((VersionList) o)._key);
    }

    @Override
    public int hashCode() {
      return _key.hashCode();
    }
  }
}

package gw.api.policy.period;

import com.elnovio.commons.entity.type2.ILinkPropInfoInternal;
import com.elnovio.pc.domain.policy.period.impl.KeyRefIterator;
import com.elnovio.pl.system.internal.InternalMethods;

import entity.EffDated;
import entity.EffectiveDatedFields;
import entity.KeyableBean;
import entity.PolicyPeriod;

import gw.api.diff.DiffItem;
import gw.api.effdate.EffDatedUtil;
import gw.entity.IArrayPropertyInfo;
import gw.entity.IEntityPropertyInfo;
import gw.entity.ILinkPropertyInfo;
import gw.lang.reflect.ReflectUtil;
import gw.pl.persistence.core.Key;
import gw.pl.persistence.core.effdate.EffDatedVersionList;
import gw.util.Pair;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.ObjectUtils;

import typekey.DiffReason;

/**
 * Finds and removes date ranges of effdated beans that refer to missing (null) required foreign keys.
 */
public class OrphanedEffDatedRanges {

  /**
   * A property carrying this datamodel tag is never pruned for a missing link. Only the tag's
   * presence counts, not its value.
   */
  private static final String DO_NOT_PRUNE_TAG = "preserve_null_links";

  private final PolicyPeriod _period;

  public OrphanedEffDatedRanges(PolicyPeriod period) {
    this._period = period;
  }

  /**
   * Removes the date ranges of beans that refer to missing required foreign keys, for every chunk starting on or
   * after the edit effective date.
   * @return the version lists that were altered
   */
  public Set<EffDatedVersionList> remove() {
    // Dates are walked in list order. With dates D1, D2, D3, an edit date of D2 and a period end
    // E, the chunks are D2–D3 and D3–E.
    List<Date> allEffectiveDates = _period.getAllEffectiveDates();
    int numEffDates = allEffectiveDates.size();

    final Set<EffDatedVersionList> alteredVersionLists = new HashSet<>();

    // Walk the effective dates from early to late, chunking between 2 dates each iteration
    final Date editEffectiveDate = _period.getEditEffectiveDate();
    for (int idx = 0; idx < numEffDates; idx++) {
      final Date startDate = allEffectiveDates.get(idx);

      // Skip chunks starting before the edit effective date.
      if (startDate.before(editEffectiveDate)) {
        continue;
      }

      int nextIdx = idx + 1;
      final Date endDate;
      if( nextIdx < numEffDates ) {
        endDate = allEffectiveDates.get(nextIdx);
      } else {
        // The last chunk always runs to the period end.
        endDate = _period.getPeriodEnd();
      }

      // Results are unioned, so a list altered in several chunks appears once.
      alteredVersionLists.addAll(removeOrphanedRangesForChunk(startDate, endDate));
    }
    return alteredVersionLists;
  }

  /**
   * Looks for beans at the slice date that refer to null foreign keys when the datamodel doesn't allow them.
   *
   * @return the orphaned beans paired with the property that refers to the missing bean
   */
  public Set<Pair<EffDated, IEntityPropertyInfo>> findOrphanedFields() {
    // This only reports. It reads links as of the slice date and changes nothing.
    EffDatedLinkTraverser traverser = new EffDatedLinkTraverser();
    Date sliceDate = _period.getSliceDate();

    // 1st, go over all changed effDated beans in the branch and find all the FKs going out of them.
    for (DiffItem diff : _period.getDiffItems(DiffReason.TC_EXPIRATIONDATECHECK)) {
      if (diff.isEffDated()) {
        EffDated bean = diff.getEffDatedBean();
        // Only foreign keys are followed here, not arrays. An array element whose container is
        // missing is therefore not reported here, though remove prunes it.
        traverser.iterateOverForeignKeys(bean.getVersionListUntyped(), sliceDate);
      }
    }
    Set<Pair<EffDated, IEntityPropertyInfo>> versionsWithNullFKs = new HashSet<>();
    for (Key targetFixedId : traverser.getAllTraversed()) {
      EffDated targetBean = getVersionAsOf(targetFixedId, sliceDate);
      // Null means the bean has no version at the slice date.
      if (targetBean == null || targetBean instanceof EffectiveDatedFields /* ignore slice entities */) {
        continue;
      }
      //now lets see if any of them have null FKs, if the FK doesn't allow nulls.
      for (Pair<Key, IEntityPropertyInfo> referencedFixedId : traverser.getAllReferencesFrom(targetFixedId) ) {
        EffDated refersTo = getVersionAsOf(referencedFixedId.getFirst(), sliceDate);
        if (refersTo == null) {
          // The referenced bean is missing; record it.
          versionsWithNullFKs.add(Pair.make(targetBean, referencedFixedId.getSecond()));
        }
      }
    }
    return versionsWithNullFKs;
  }


  /**
   * Removes the given chunk from beans that refer to missing required foreign keys in that chunk.
   * @return the version lists that were altered
   * @param startDate start of the chunk
   * @param endDate end of the chunk
   */
  private Set<EffDatedVersionList> removeOrphanedRangesForChunk(Date startDate, Date endDate) {
    // The graph is rebuilt per chunk because links are read as of that chunk's start date.
    EffDatedLinkTraverser traverser = new EffDatedLinkTraverser();
    // 1st, go over all changed effDated beans in the branch and find all the FKs and arrays going out of them.
    for (DiffItem diff : _period.getDiffItems(DiffReason.TC_EXPIRATIONDATECHECK)) {
      if (diff.isEffDated()) {
        EffDated bean = diff.getEffDatedBean();
        traverser.iterateOverForeignKeysAndArrays(bean.getVersionListUntyped(), startDate);
      }
    }
    Set<EffDatedVersionList> alteredVersionLists = new HashSet<>();
    for (Key targetFixedId : traverser.getAllTraversed()) {
      EffDated targetBean = getVersionAsOf(targetFixedId, startDate);
      if (targetBean == null || targetBean instanceof EffectiveDatedFields /* ignore slice entities */) {
        continue;
      }
      //now lets see if any of them have null FKs, if the FK doesn't allow nulls.
      for (Pair<Key, IEntityPropertyInfo> referencedFixedId : traverser.getAllReferencesFrom(targetFixedId)) {
        EffDated refersTo = getVersionAsOf(referencedFixedId.getFirst(), startDate);
        IEntityPropertyInfo propertyInfo = referencedFixedId.getSecond();
        // A missing link through a tagged property is skipped, and the remaining references are
        // still checked.
        if (refersTo == null && canPrune(propertyInfo)) {
          // Called reflectively. It removes the bean's range from startDate to endDate.
          ReflectUtil.invokeMethod(targetBean, "removeChunk", new Object[] {startDate, endDate});
          alteredVersionLists.add(targetBean.getVersionListUntyped());
          // One removal per bean per chunk is enough, since the chunk is already gone.
          break;
        }
      }
    }
    return alteredVersionLists;
  }

  /**
   * Returns false if the property is tagged to keep its null links.
   */
  private boolean canPrune(IEntityPropertyInfo propertyInfo) {
    return !InternalMethods.asIEntityPropInfoInternal(propertyInfo).getDatamodelTags().containsKey(DO_NOT_PRUNE_TAG);
  }

  /**
   * Collects references between effdated beans through required foreign keys and arrays.
   */
  private class EffDatedLinkTraverser extends KeyRefIterator {
    /**
     * a map whose keys are from nodes, and values are to nodes.  This traverser goes <from to>.
     */
    final Map<Key, Set<Pair<Key, IEntityPropertyInfo>>> _referenceMap = new HashMap<>();


    @Override
    protected void handleForeignKey(EffDated effDated, ILinkPropertyInfo fk) {
      // Read the raw FK value.
      Key fkID = (Key) InternalMethods.asEffDatedInternal(effDated).getRawFieldValue(fk);
      // A null raw value is never recorded. Only a set key that resolves to no version at the date
      // counts as missing.
      if (fkID == null || !isValidFK(effDated, fk) ) return;
      addReference(effDated.getFixedId(), Pair.make(fkID, (IEntityPropertyInfo) fk));

    }

    @Override
    protected void handleArray(EffDatedVersionList containerVL, Date sliceDate, IArrayPropertyInfo arrayProp) {
      // Each element of a required effDated array references its container.
      if (isValidArray(arrayProp)) {
        Key rootKey = containerVL.getKey().getFixedId();
        // Elements are read as of sliceDate, so only elements that exist then point to the
        // container.
        List<EffDated> arrayBeans = containerVL.getArrayAsOf(arrayProp, sliceDate);
        for (EffDated effDated : arrayBeans) {
          addReference(effDated.getFixedId(), Pair.make(rootKey, (IEntityPropertyInfo) arrayProp));
        }
      }
    }

    /**
     * Accepts only effdated links that disallow null, excluding the fixedId link itself.
     */
    protected boolean isValidFK(KeyableBean bean, ILinkPropertyInfo fk) {
      return ((ILinkPropInfoInternal) fk).isEffDated() &&
             !InternalMethods.asILinkPropInfoInternal(fk).allowNullValue() &&
              !ObjectUtils.equals(fk, EffDated.FIXEDID_DYNPROP.get(bean.getIntrinsicType())); //excludes the fixedId field
    }

    /**
     * @param arrayProp entity field.
     * @return true if the array is of effDated beans and doesn't allow null values.
     */
    protected boolean isValidArray(IArrayPropertyInfo arrayProp) {
      return InternalMethods.asIEntityTypeInternal(InternalMethods.asIArrayPropInfoInternal(arrayProp).getComponentEntityType()).isEffDated() &&
              !InternalMethods.asIArrayPropInfoInternal(arrayProp).allowNullValue();
    }

    private void addReference(Key from, Pair<Key, IEntityPropertyInfo> to) {
      Set<Pair<Key, IEntityPropertyInfo>> v = _referenceMap.get(from);
      if (v == null) {
        v = new HashSet<>();
        _referenceMap.put(from, v);
      }
      v.add(to);
    }

    /**
     * @return All the Keys that references were seen _from.
     */
    private Set<Key> getAllTraversed() {
      // This is a live view of the map's keys, not a copy.
      return _referenceMap.keySet();
    }

    private Set<Pair<Key, IEntityPropertyInfo>> getAllReferencesFrom(Key key) {
      // A fresh set is used per call, so results from earlier calls never leak in.
      return addRecursively(key, new HashSet<Pair<Key, IEntityPropertyInfo>>());
    }

    /**
     * recursively gets all the referenced _to keys from the given _from.
     * @param from key of the _from part of a reference
     * @return a set of keys that have at some level, been referenced _from the key.
     */
    private Set<Pair<Key, IEntityPropertyInfo>> addRecursively(Key from,
                                                               Set<Pair<Key, IEntityPropertyInfo>> references) {
      Set<Pair<Key, IEntityPropertyInfo>> keys = _referenceMap.get(from);
      if (keys != null) {
        for (Pair<Key, IEntityPropertyInfo> k : keys) {
          // The visited check stops cycles. Recursion depth grows with the length of the reference
          // chain.
          if (!references.contains(k)) {
            references.add(k);
            addRecursively(k.getFirst(), references);
          }
        }
      }

      return references;
    }
  }

  private EffDated getVersionAsOf(Key key, Date date) {
    // The version list is rebuilt on every call, with no caching.
    EffDatedVersionList vl = EffDatedUtil.createVersionList(_period, key);
    return vl.getVersionAsOf(date);
  }
}

// Stand-in for the platform's generated entity interface of effective-dated beans.
package entity;

import com.elnovio.pl.persistence.core.DynPropertyRef;
import com.elnovio.pl.persistence.core.EntityTypeRef;

public interface EffDated extends KeyableBean {
  EntityTypeRef TYPE = new EntityTypeRef(EffDated.class);
  DynPropertyRef EFFECTIVEDATE_DYNPROP = new DynPropertyRef("EffectiveDate", java.util.Date.class);
  DynPropertyRef EXPIRATIONDATE_DYNPROP = new DynPropertyRef("ExpirationDate", java.util.Date.class);
  DynPropertyRef FIXEDID_DYNPROP = new DynPropertyRef("FixedId", gw.pl.persistence.core.Key.class);

  /** The names of the values the bean holds. */
  java.util.Set<String> getFieldNames();

  /** The branch (policy period) the bean belongs to. */
  default EffDatedBranch getBranchUntyped() {
    return (EffDatedBranch) getFieldValue("BranchValue");
  }

  /** The ID shared by all versions of the bean; a first version's is its own ID. */
  default gw.pl.persistence.core.Key getFixedId() {
    gw.pl.persistence.core.Key fixedId = (gw.pl.persistence.core.Key) getFieldValue("FixedId");
    if (fixedId == null) {
      fixedId = getID();
      setFieldValue("FixedId", fixedId);
    }
    return fixedId;
  }

  default java.util.Date getEffectiveDate() {
    return (java.util.Date) getFieldValue("EffectiveDate");
  }

  default void setEffectiveDate(java.util.Date value) {
    setFieldValue("EffectiveDate", value);
  }

  default java.util.Date getExpirationDate() {
    return (java.util.Date) getFieldValue("ExpirationDate");
  }

  default void setExpirationDate(java.util.Date value) {
    setFieldValue("ExpirationDate", value);
  }

  /** The versions of this bean in its branch. */
  default gw.pl.persistence.core.effdate.EffDatedVersionList getVersionListUntyped() {
    return com.elnovio.commons.entity.effdate.VersionListUtil.createVersionList(getBundle(),
        new gw.pl.persistence.core.effdate.EffDatedKey(getBranchUntyped().getID(), getFixedId()));
  }

  /** The bean over all its versions: here, its earliest version. */
  default EffDated getUnslicedUntyped() {
    java.util.List<? extends EffDated> versions = getVersionListUntyped().getAllVersionsUntyped();
    return versions.isEmpty() ? this : versions.get(0);
  }

  /** Removes the span from start to end from the bean (the product's EffDatedUtil does it). */
  default void removeChunk(java.util.Date start, java.util.Date end) {
    gw.api.effdate.EffDatedUtil.removeChunk(this, start, end);
  }
}

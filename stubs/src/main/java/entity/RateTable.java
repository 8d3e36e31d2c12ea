// Stand-in for the platform's generated entity RateTable (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

/**
 * Stores a table's definition, owning book, factors owner, row uniformity status, memory flag,
 * update time and query strategy by name. New-row and inserted-factor checks go to a helper
 * created on first use and not serialized. The display name is the definition's, or the base
 * bean's when no definition is set.
 */
public class RateTable extends BeanBase implements com.elnovio.pc.domain.rating.RateTablePublicMethods {
  public static final EntityTypeRef TYPE = new EntityTypeRef(RateTable.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef DEFINITION_PROP = new PropertyRef(TYPE, "Definition", RateTableDefinition.class);
  public static final PropertyRef RATEBOOK_PROP = new PropertyRef(TYPE, "RateBook", RateBook.class);
  public static final PropertyRef FACTORSOWNER_PROP = new PropertyRef(TYPE, "FactorsOwner", RateTable.class);
  public static final PropertyRef ROWUNIFORMITYSTATUS_PROP = new PropertyRef(TYPE, "RowUniformityStatus");
  public static final PropertyRef REDUCEMEMORYUSAGE_PROP = new PropertyRef(TYPE, "ReduceMemoryUsage");
  public static final PropertyRef UPDATETIME_PROP = new PropertyRef(TYPE, "UpdateTime");
  public static final PropertyRef QUERYSTRATEGY_PROP = new PropertyRef(TYPE, "QueryStrategy");

  public RateTable() {
  }

  public RateTable(Bundle bundle) {
    super(bundle);
  }

  public RateTableDefinition getDefinition() {
    return (RateTableDefinition) getFieldValue("Definition");
  }

  public void setDefinition(RateTableDefinition value) {
    setFieldValue("Definition", value);
  }

  public RateBook getRateBook() {
    return (RateBook) getFieldValue("RateBook");
  }

  public void setRateBook(RateBook value) {
    setFieldValue("RateBook", value);
  }

  public RateTable getFactorsOwner() {
    return (RateTable) getFieldValue("FactorsOwner");
  }

  public typekey.RowUniformityStatus getRowUniformityStatus() {
    return (typekey.RowUniformityStatus) getFieldValue("RowUniformityStatus");
  }

  public void setRowUniformityStatus(typekey.RowUniformityStatus value) {
    setFieldValue("RowUniformityStatus", value);
  }

  public boolean isReduceMemoryUsage() {
    return Boolean.TRUE.equals(getFieldValue("ReduceMemoryUsage"));
  }

  public java.util.Date getUpdateTime() {
    return (java.util.Date) getFieldValue("UpdateTime");
  }

  public void setUpdateTime(java.util.Date value) {
    setFieldValue("UpdateTime", value);
  }

  private transient com.elnovio.pc.domain.rating.impl.RateTableImpl _impl;

  private com.elnovio.pc.domain.rating.impl.RateTableImpl impl() {
    if (_impl == null) {
      _impl = new com.elnovio.pc.domain.rating.impl.RateTableImpl(this);
    }
    return _impl;
  }

  @Override
  public java.util.List<KeyableBean> getNewRowsFromBundle() {
    return impl().getNewRowsFromBundle();
  }

  @Override
  public boolean hasInsertedFactors() {
    return impl().hasInsertedFactors();
  }

  @Override
  public String getDisplayName() {
    return getDefinition() == null ? super.getDisplayName() : getDefinition().getDisplayName();
  }

  public typekey.FactorQueryStrategy getQueryStrategy() {
    return (typekey.FactorQueryStrategy) getFieldValue("QueryStrategy");
  }

  public void setQueryStrategy(typekey.FactorQueryStrategy value) {
    setFieldValue("QueryStrategy", value);
  }
}

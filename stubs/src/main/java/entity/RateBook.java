// Stand-in for the platform's generated entity RateBook (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.ArrayPropertyRef;
import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

/**
 * Stores a book's code, name, edition, policy line, status and two flags by name, and keeps
 * appendable arrays of rate tables and calc routines. Table lookup, calc routine lookup, the book
 * hierarchy and the before-update callback go to a helper created on first use and not serialized.
 * A flag that was never set reads as false, and the display name joins code and edition, so code
 * BA with edition 3 shows as "BA v. 3".
 */
public class RateBook extends BeanBase implements com.elnovio.pc.domain.rating.impl.RateBookInternalMethods, com.elnovio.pl.system.bundle.UpdateCallback {
  public static final EntityTypeRef TYPE = new EntityTypeRef(RateBook.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef BOOKCODE_PROP = new PropertyRef(TYPE, "BookCode");
  public static final PropertyRef BOOKNAME_PROP = new PropertyRef(TYPE, "BookName");
  public static final PropertyRef BOOKEDITION_PROP = new PropertyRef(TYPE, "BookEdition");
  public static final PropertyRef POLICYLINE_PROP = new PropertyRef(TYPE, "PolicyLine");
  public static final PropertyRef STATUS_PROP = new PropertyRef(TYPE, "Status");
  public static final PropertyRef EXPORTLOCK_PROP = new PropertyRef(TYPE, "ExportLock");
  public static final PropertyRef CASCADEDLOOKUP_PROP = new PropertyRef(TYPE, "CascadedLookup");
  public static final ArrayPropertyRef RATETABLES_PROP = new ArrayPropertyRef(TYPE, "RateTables");
  public static final ArrayPropertyRef RATEBOOKCALCROUTINES_PROP = new ArrayPropertyRef(TYPE, "RateBookCalcRoutines");

  public RateBook() {
  }

  public RateBook(Bundle bundle) {
    super(bundle);
  }

  public String getBookCode() {
    return (String) getFieldValue("BookCode");
  }

  public void setBookCode(String value) {
    setFieldValue("BookCode", value);
  }

  public void setBookName(String value) {
    setFieldValue("BookName", value);
  }

  public Integer getBookEdition() {
    return (Integer) getFieldValue("BookEdition");
  }

  public void setBookEdition(Integer value) {
    setFieldValue("BookEdition", value);
  }

  public String getPolicyLine() {
    return (String) getFieldValue("PolicyLine");
  }

  public void setPolicyLine(String value) {
    setFieldValue("PolicyLine", value);
  }

  public typekey.RateBookStatus getStatus() {
    return (typekey.RateBookStatus) getFieldValue("Status");
  }

  public void setStatus(typekey.RateBookStatus value) {
    setFieldValue("Status", value);
  }

  public boolean isExportLock() {
    return Boolean.TRUE.equals(getFieldValue("ExportLock"));
  }

  public void setExportLock(boolean value) {
    setFieldValue("ExportLock", value);
  }

  public boolean isCascadedLookup() {
    return Boolean.TRUE.equals(getFieldValue("CascadedLookup"));
  }

  public void setCascadedLookup(boolean value) {
    setFieldValue("CascadedLookup", value);
  }

  public RateTable[] getRateTables() {
    return getArray("RateTables", RateTable.class);
  }

  public void addToRateTables(RateTable element) {
    addToArray("RateTables", element);
  }

  private transient com.elnovio.pc.domain.rating.impl.RateBookImpl _impl;

  private com.elnovio.pc.domain.rating.impl.RateBookImpl impl() {
    if (_impl == null) {
      _impl = new com.elnovio.pc.domain.rating.impl.RateBookImpl(this);
    }
    return _impl;
  }

  @Override
  public RateTable getTable(String tableCode) {
    return impl().getTable(tableCode);
  }

  @Override
  public CalcRoutineDefinition getCalcRoutineFromActiveRateBook(String calcRoutineCode) {
    return impl().getCalcRoutineFromActiveRateBook(calcRoutineCode);
  }

  @Override
  public java.util.List<RateBook> getRateBookHierarchy() {
    return impl().getRateBookHierarchy();
  }

  @Override
  public void setRateBookHierarchy(java.util.List<RateBook> arg) {
    impl().setRateBookHierarchy(arg);
  }

  @Override
  public java.util.Map<String, RateTable> getCachedTableMap() {
    return impl().getCachedTableMap();
  }

  @Override
  public void beforeUpdate() {
    impl().beforeUpdate();
  }

  @Override
  public String getDisplayName() {
    return getBookCode() + " v. " + getBookEdition();
  }

  public RateBookCalcRoutine[] getRateBookCalcRoutines() {
    return getArray("RateBookCalcRoutines", RateBookCalcRoutine.class);
  }

  public void addToRateBookCalcRoutines(RateBookCalcRoutine element) {
    addToArray("RateBookCalcRoutines", element);
  }

}

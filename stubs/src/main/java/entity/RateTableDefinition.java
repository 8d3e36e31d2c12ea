// Stand-in for the platform's generated entity RateTableDefinition (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.ArrayPropertyRef;
import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

/**
 * Stores a table definition's code, name, description, policy line and entity name, and keeps
 * appendable arrays of factor columns, match ops and argument source sets. Column scale and
 * precision, match op sorting and lookup, and the covering index type go to a helper created on
 * first use and not serialized. The display name is the table name, or the code when the name is
 * null.
 */
public class RateTableDefinition extends BeanBase implements com.elnovio.pc.domain.rating.RateTableDefinitionPublicMethods {
  public static final EntityTypeRef TYPE = new EntityTypeRef(RateTableDefinition.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef TABLECODE_PROP = new PropertyRef(TYPE, "TableCode");
  public static final PropertyRef TABLENAME_PROP = new PropertyRef(TYPE, "TableName");
  public static final PropertyRef DESCRIPTION_PROP = new PropertyRef(TYPE, "Description");
  public static final PropertyRef POLICYLINE_PROP = new PropertyRef(TYPE, "PolicyLine");
  public static final PropertyRef ENTITYNAME_PROP = new PropertyRef(TYPE, "EntityName");
  public static final ArrayPropertyRef FACTORS_PROP = new ArrayPropertyRef(TYPE, "Factors");
  public static final ArrayPropertyRef MATCHOPS_PROP = new ArrayPropertyRef(TYPE, "MatchOps");
  public static final ArrayPropertyRef ARGUMENTSOURCESETS_PROP = new ArrayPropertyRef(TYPE, "ArgumentSourceSets");

  public RateTableDefinition() {
  }

  public RateTableDefinition(Bundle bundle) {
    super(bundle);
  }

  public String getTableCode() {
    return (String) getFieldValue("TableCode");
  }

  public void setTableCode(String value) {
    setFieldValue("TableCode", value);
  }

  public String getTableName() {
    return (String) getFieldValue("TableName");
  }

  public void setTableName(String value) {
    setFieldValue("TableName", value);
  }

  public String getDescription() {
    return (String) getFieldValue("Description");
  }

  public void setDescription(String value) {
    setFieldValue("Description", value);
  }

  public String getPolicyLine() {
    return (String) getFieldValue("PolicyLine");
  }

  public void setPolicyLine(String value) {
    setFieldValue("PolicyLine", value);
  }

  public String getEntityName() {
    return (String) getFieldValue("EntityName");
  }

  public void setEntityName(String value) {
    setFieldValue("EntityName", value);
  }

  public RateTableColumn[] getFactors() {
    return getArray("Factors", RateTableColumn.class);
  }

  public void addToFactors(RateTableColumn element) {
    addToArray("Factors", element);
  }

  public RateTableMatchOp[] getMatchOps() {
    return getArray("MatchOps", RateTableMatchOp.class);
  }

  public void addToMatchOps(RateTableMatchOp element) {
    addToArray("MatchOps", element);
  }

  public RateTableArgumentSourceSet[] getArgumentSourceSets() {
    return getArray("ArgumentSourceSets", RateTableArgumentSourceSet.class);
  }

  public void addToArgumentSourceSets(RateTableArgumentSourceSet element) {
    addToArray("ArgumentSourceSets", element);
  }

  private transient com.elnovio.pc.domain.rating.impl.RateTableDefinitionImpl _impl;

  private com.elnovio.pc.domain.rating.impl.RateTableDefinitionImpl impl() {
    if (_impl == null) {
      _impl = new com.elnovio.pc.domain.rating.impl.RateTableDefinitionImpl(this);
    }
    return _impl;
  }

  @Override
  public Integer getColumnScale(String columnCode) {
    return impl().getColumnScale(columnCode);
  }

  @Override
  public Integer getColumnPrecision(String columnCode) {
    return impl().getColumnPrecision(columnCode);
  }

  @Override
  public RateTableMatchOp[] getSortedMatchOpArray() {
    return impl().getSortedMatchOpArray();
  }

  @Override
  public java.util.List<RateTableMatchOp> getSortedMatchOps() {
    return impl().getSortedMatchOps();
  }

  @Override
  public RateTableMatchOp getNamedMatchOp(String matchOpName) {
    return impl().getNamedMatchOp(matchOpName);
  }

  @Override
  public gw.pc.rating.entity.CoveringIndexType getCoveringIndexType() {
    return impl().getCoveringIndexType();
  }

  @Override
  public String getDisplayName() {
    return getTableName() != null ? getTableName() : getTableCode();
  }

  /** Removing an element of an owned array deletes it. */
  public void removeFromArgumentSourceSets(RateTableArgumentSourceSet element) {
    removeArrayElement("ArgumentSourceSets", element);
    element.remove();
  }
}

// Stand-in for the platform's generated entity RateTableColumn (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

/**
 * Describes one rate table column: its name, label, data type, physical column name, sort order,
 * owning definition, a column it depends on and a value provider that is only read, with the
 * column name as its display name.
 */
public class RateTableColumn extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(RateTableColumn.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef COLUMNNAME_PROP = new PropertyRef(TYPE, "ColumnName");
  public static final PropertyRef COLUMNLABEL_PROP = new PropertyRef(TYPE, "ColumnLabel");
  public static final PropertyRef COLUMNTYPE_PROP = new PropertyRef(TYPE, "ColumnType");
  public static final PropertyRef PHYSICALCOLUMNNAME_PROP = new PropertyRef(TYPE, "PhysicalColumnName");
  public static final PropertyRef SORTORDER_PROP = new PropertyRef(TYPE, "SortOrder");
  public static final PropertyRef TABLEDEFINITION_PROP = new PropertyRef(TYPE, "TableDefinition", RateTableDefinition.class);
  public static final PropertyRef DEPENDSON_PROP = new PropertyRef(TYPE, "DependsOn", RateTableColumn.class);
  public static final PropertyRef VALUEPROVIDER_PROP = new PropertyRef(TYPE, "ValueProvider");

  public RateTableColumn() {
  }

  public RateTableColumn(Bundle bundle) {
    super(bundle);
  }

  public String getColumnName() {
    return (String) getFieldValue("ColumnName");
  }

  public void setColumnName(String value) {
    setFieldValue("ColumnName", value);
  }

  public String getColumnLabel() {
    return (String) getFieldValue("ColumnLabel");
  }

  public void setColumnLabel(String value) {
    setFieldValue("ColumnLabel", value);
  }

  public typekey.RateTableDataType getColumnType() {
    return (typekey.RateTableDataType) getFieldValue("ColumnType");
  }

  public void setColumnType(typekey.RateTableDataType value) {
    setFieldValue("ColumnType", value);
  }

  public String getPhysicalColumnName() {
    return (String) getFieldValue("PhysicalColumnName");
  }

  public void setPhysicalColumnName(String value) {
    setFieldValue("PhysicalColumnName", value);
  }

  public Integer getSortOrder() {
    return (Integer) getFieldValue("SortOrder");
  }

  public void setSortOrder(Integer value) {
    setFieldValue("SortOrder", value);
  }

  public RateTableDefinition getTableDefinition() {
    return (RateTableDefinition) getFieldValue("TableDefinition");
  }

  public void setTableDefinition(RateTableDefinition value) {
    setFieldValue("TableDefinition", value);
  }

  public RateTableColumn getDependsOn() {
    return (RateTableColumn) getFieldValue("DependsOn");
  }

  public void setDependsOn(RateTableColumn value) {
    setFieldValue("DependsOn", value);
  }

  @Override
  public String getDisplayName() {
    return getColumnName();
  }

  public String getValueProvider() {
    return (String) getFieldValue("ValueProvider");
  }

}

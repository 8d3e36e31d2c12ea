// Stand-in for the platform's generated entity RateFactorRow (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

/**
 * Holds one row of factors: two strings, three decimals and an integer stored by name, plus one
 * declared index over the table link, the first string and the first two decimals.
 */
public class RateFactorRow extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(RateFactorRow.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef RATETABLE_PROP = new PropertyRef(TYPE, "RateTable", RateTable.class);
  public static final PropertyRef STRING1_PROP = new PropertyRef(TYPE, "String1");
  public static final PropertyRef STRING2_PROP = new PropertyRef(TYPE, "String2");
  public static final PropertyRef DECIMAL1_PROP = new PropertyRef(TYPE, "Decimal1");
  public static final PropertyRef DECIMAL2_PROP = new PropertyRef(TYPE, "Decimal2");
  public static final PropertyRef DECIMAL3_PROP = new PropertyRef(TYPE, "Decimal3");
  public static final PropertyRef INTEGER1_PROP = new PropertyRef(TYPE, "Integer1");

  public RateFactorRow() {
  }

  public RateFactorRow(Bundle bundle) {
    super(bundle);
  }

  public RateTable getRateTable() {
    return (RateTable) getFieldValue("RateTable");
  }

  public void setRateTable(RateTable value) {
    setFieldValue("RateTable", value);
  }

  public String getString1() {
    return (String) getFieldValue("String1");
  }

  public void setString1(String value) {
    setFieldValue("String1", value);
  }

  public String getString2() {
    return (String) getFieldValue("String2");
  }

  public void setString2(String value) {
    setFieldValue("String2", value);
  }

  public java.math.BigDecimal getDecimal1() {
    return (java.math.BigDecimal) getFieldValue("Decimal1");
  }

  public void setDecimal1(java.math.BigDecimal value) {
    setFieldValue("Decimal1", value);
  }

  public java.math.BigDecimal getDecimal2() {
    return (java.math.BigDecimal) getFieldValue("Decimal2");
  }

  public void setDecimal2(java.math.BigDecimal value) {
    setFieldValue("Decimal2", value);
  }

  public java.math.BigDecimal getDecimal3() {
    return (java.math.BigDecimal) getFieldValue("Decimal3");
  }

  public void setDecimal3(java.math.BigDecimal value) {
    setFieldValue("Decimal3", value);
  }

  public Integer getInteger1() {
    return (Integer) getFieldValue("Integer1");
  }

  public void setInteger1(Integer value) {
    setFieldValue("Integer1", value);
  }

  public static final String[][] INDEXES = {{"RateTable", "String1", "Decimal1", "Decimal2"}};
}

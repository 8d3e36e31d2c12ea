// Stand-in for the platform's generated entity Transaction (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Transaction extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Transaction.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef BRANCH_PROP = new PropertyRef(TYPE, "Branch", PolicyPeriod.class);
  public static final PropertyRef COST_PROP = new PropertyRef(TYPE, "Cost", Cost.class);
  public static final PropertyRef AMOUNT_PROP = new PropertyRef(TYPE, "Amount");
  public static final PropertyRef POSTEDDATE_PROP = new PropertyRef(TYPE, "PostedDate");
  public static final PropertyRef EFFDATE_PROP = new PropertyRef(TYPE, "EffDate");
  public static final PropertyRef EXPDATE_PROP = new PropertyRef(TYPE, "ExpDate");

  public Transaction() {
  }

  public Transaction(Bundle bundle) {
    super(bundle);
  }

  public PolicyPeriod getBranch() {
    return (PolicyPeriod) getFieldValue("Branch");
  }

  public void setBranch(PolicyPeriod value) {
    setFieldValue("Branch", value);
  }

  public Cost getCost() {
    return (Cost) getFieldValue("Cost");
  }

  public void setCost(Cost value) {
    setFieldValue("Cost", value);
  }

  public java.math.BigDecimal getAmount() {
    return (java.math.BigDecimal) getFieldValue("Amount");
  }

  public void setAmount(java.math.BigDecimal value) {
    setFieldValue("Amount", value);
  }

  public java.util.Date getPostedDate() {
    return (java.util.Date) getFieldValue("PostedDate");
  }

  public void setPostedDate(java.util.Date value) {
    setFieldValue("PostedDate", value);
  }

  public java.util.Date getEffDate() {
    return (java.util.Date) getFieldValue("EffDate");
  }

  public void setEffDate(java.util.Date value) {
    setFieldValue("EffDate", value);
  }

  public java.util.Date getExpDate() {
    return (java.util.Date) getFieldValue("ExpDate");
  }

  public void setExpDate(java.util.Date value) {
    setFieldValue("ExpDate", value);
  }
}

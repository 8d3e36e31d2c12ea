// Stand-in for the platform's generated entity Cost (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Cost extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Cost.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef RATEBOOK_PROP = new PropertyRef(TYPE, "RateBook", RateBook.class);
  public static final PropertyRef ACTUALAMOUNT_PROP = new PropertyRef(TYPE, "ActualAmount");
  public static final PropertyRef ACTUALTERMAMOUNT_PROP = new PropertyRef(TYPE, "ActualTermAmount");

  public Cost() {
  }

  public Cost(Bundle bundle) {
    super(bundle);
  }

  public RateBook getRateBook() {
    return (RateBook) getFieldValue("RateBook");
  }

  public void setRateBook(RateBook value) {
    setFieldValue("RateBook", value);
  }

  public java.math.BigDecimal getActualAmount() {
    return (java.math.BigDecimal) getFieldValue("ActualAmount");
  }

  public void setActualAmount(java.math.BigDecimal value) {
    setFieldValue("ActualAmount", value);
  }

  public java.math.BigDecimal getActualTermAmount() {
    return (java.math.BigDecimal) getFieldValue("ActualTermAmount");
  }

  public void setActualTermAmount(java.math.BigDecimal value) {
    setFieldValue("ActualTermAmount", value);
  }
}

// Stand-in for the platform's generated entity RateBookCalcRoutine (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

/**
 * Links one rate book to one calc routine definition, both stored by name in the bean's field
 * store.
 */
public class RateBookCalcRoutine extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(RateBookCalcRoutine.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef RATEBOOK_PROP = new PropertyRef(TYPE, "RateBook", RateBook.class);
  public static final PropertyRef CALCROUTINEDEFINITION_PROP = new PropertyRef(TYPE, "CalcRoutineDefinition", CalcRoutineDefinition.class);

  public RateBookCalcRoutine() {
  }

  public RateBookCalcRoutine(Bundle bundle) {
    super(bundle);
  }

  public RateBook getRateBook() {
    return (RateBook) getFieldValue("RateBook");
  }

  public void setRateBook(RateBook value) {
    setFieldValue("RateBook", value);
  }

  public CalcRoutineDefinition getCalcRoutineDefinition() {
    return (CalcRoutineDefinition) getFieldValue("CalcRoutineDefinition");
  }

  public void setCalcRoutineDefinition(CalcRoutineDefinition value) {
    setFieldValue("CalcRoutineDefinition", value);
  }
}

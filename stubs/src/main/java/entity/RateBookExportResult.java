// Stand-in for the platform's generated entity RateBookExportResult (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

/**
 * Records a rate book and a completion percentage, both stored by name in the bean's field store.
 */
public class RateBookExportResult extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(RateBookExportResult.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef RATEBOOK_PROP = new PropertyRef(TYPE, "RateBook", RateBook.class);
  public static final PropertyRef COMPLETIONPERCENTAGE_PROP = new PropertyRef(TYPE, "CompletionPercentage");

  public RateBookExportResult() {
  }

  public RateBookExportResult(Bundle bundle) {
    super(bundle);
  }

  public RateBook getRateBook() {
    return (RateBook) getFieldValue("RateBook");
  }

  public void setRateBook(RateBook value) {
    setFieldValue("RateBook", value);
  }

  public Integer getCompletionPercentage() {
    return (Integer) getFieldValue("CompletionPercentage");
  }

  public void setCompletionPercentage(Integer value) {
    setFieldValue("CompletionPercentage", value);
  }
}

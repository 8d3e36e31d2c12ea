// Stand-in for the platform's generated entity WorkItem (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.DynPropertyRef;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public abstract class WorkItem extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(WorkItem.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final DynPropertyRef CREATIONTIME_DYNPROP = new DynPropertyRef("CreationTime", java.util.Date.class);
  public static final DynPropertyRef AVAILABLESINCE_DYNPROP = new DynPropertyRef("AvailableSince", java.math.BigDecimal.class);
  public static final DynPropertyRef PROCESSHISTORYID_DYNPROP = new DynPropertyRef("ProcessHistoryID", Long.class);
  public static final PropertyRef STATUS_PROP = new PropertyRef(TYPE, "Status");
  public static final PropertyRef EXCEPTION_PROP = new PropertyRef(TYPE, "Exception");

  protected WorkItem() {
  }

  protected WorkItem(Bundle bundle) {
    super(bundle);
  }

  public typekey.WorkItemStatusType getStatus() {
    return (typekey.WorkItemStatusType) getFieldValue("Status");
  }

  public void setStatus(typekey.WorkItemStatusType value) {
    setFieldValue("Status", value);
  }

  public String getException() {
    return (String) getFieldValue("Exception");
  }

  public void setException(String value) {
    setFieldValue("Exception", value);
  }
}

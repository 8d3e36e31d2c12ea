// Stand-in for the platform's generated entity ProcessHistory (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

/**
 * Stores a process type, start and completion dates, completed and failed operation counts and a
 * failure reason, each by name in the bean's field store.
 */
public class ProcessHistory extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(ProcessHistory.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef PROCESSTYPE_PROP = new PropertyRef(TYPE, "ProcessType");
  public static final PropertyRef STARTDATE_PROP = new PropertyRef(TYPE, "StartDate");
  public static final PropertyRef COMPLETIONDATE_PROP = new PropertyRef(TYPE, "CompletionDate");
  public static final PropertyRef OPSCOMPLETED_PROP = new PropertyRef(TYPE, "OpsCompleted");
  public static final PropertyRef FAILEDOPS_PROP = new PropertyRef(TYPE, "FailedOps");
  public static final PropertyRef FAILUREREASON_PROP = new PropertyRef(TYPE, "FailureReason");

  public ProcessHistory() {
  }

  public ProcessHistory(Bundle bundle) {
    super(bundle);
  }

  public typekey.BatchProcessType getProcessType() {
    return (typekey.BatchProcessType) getFieldValue("ProcessType");
  }

  public void setProcessType(typekey.BatchProcessType value) {
    setFieldValue("ProcessType", value);
  }

  public void setStartDate(java.util.Date value) {
    setFieldValue("StartDate", value);
  }

  public void setCompletionDate(java.util.Date value) {
    setFieldValue("CompletionDate", value);
  }

  public Integer getOpsCompleted() {
    return (Integer) getFieldValue("OpsCompleted");
  }

  public void setOpsCompleted(Integer value) {
    setFieldValue("OpsCompleted", value);
  }

  public Integer getFailedOps() {
    return (Integer) getFieldValue("FailedOps");
  }

  public void setFailedOps(Integer value) {
    setFieldValue("FailedOps", value);
  }

  public void setFailureReason(String value) {
    setFieldValue("FailureReason", value);
  }
}

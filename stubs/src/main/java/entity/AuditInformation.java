// Stand-in for the platform's generated entity AuditInformation (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class AuditInformation extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(AuditInformation.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef RECEIVEDDATE_PROP = new PropertyRef(TYPE, "ReceivedDate");
  public static final PropertyRef DUEDATE_PROP = new PropertyRef(TYPE, "DueDate");
  public static final PropertyRef ESCALATED_PROP = new PropertyRef(TYPE, "Escalated");
  public static final PropertyRef AUDITSCHEDULETYPE_PROP = new PropertyRef(TYPE, "AuditScheduleType");

  public AuditInformation() {
  }

  public AuditInformation(Bundle bundle) {
    super(bundle);
  }

  public void setReceivedDate(java.util.Date value) {
    setFieldValue("ReceivedDate", value);
  }

  public void setDueDate(java.util.Date value) {
    setFieldValue("DueDate", value);
  }

  public boolean isEscalated() {
    return Boolean.TRUE.equals(getFieldValue("Escalated"));
  }

  public void setEscalated(boolean value) {
    setFieldValue("Escalated", value);
  }

  public void setAuditScheduleType(typekey.AuditScheduleType value) {
    setFieldValue("AuditScheduleType", value);
  }
}

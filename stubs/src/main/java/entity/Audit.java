// Stand-in for the platform's generated entity Audit (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Audit extends Job {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Audit.class);
  public static final PropertyRef AUDITINFORMATION_PROP = new PropertyRef(TYPE, "AuditInformation", AuditInformation.class);

  public Audit() {
  }

  public Audit(Bundle bundle) {
    super(bundle);
  }

  public void setAuditInformation(AuditInformation value) {
    setFieldValue("AuditInformation", value);
  }
}

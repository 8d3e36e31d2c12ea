// Stand-in for the platform's generated entity SubmissionGroup (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class SubmissionGroup extends JobGroup {
  public static final EntityTypeRef TYPE = new EntityTypeRef(SubmissionGroup.class);

  public SubmissionGroup() {
  }

  public SubmissionGroup(Bundle bundle) {
    super(bundle);
  }

}

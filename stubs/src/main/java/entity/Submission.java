// Stand-in for the platform's generated entity Submission (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Submission extends Job {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Submission.class);

  public Submission() {
  }

  public Submission(Bundle bundle) {
    super(bundle);
  }

}

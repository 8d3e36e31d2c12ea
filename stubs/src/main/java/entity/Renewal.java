// Stand-in for the platform's generated entity Renewal (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Renewal extends Job {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Renewal.class);

  public Renewal() {
  }

  public Renewal(Bundle bundle) {
    super(bundle);
  }

  /** Starts this renewal on the policy: the job joins the policy's jobs, created now. */
  public void startJob(Policy policy) {
    setPolicy(policy);
    setCreateTime(com.elnovio.pl.system.dependency.PLDependencies.getSystemClock().getDateTime());
    policy.addToJobs(this);
  }

}

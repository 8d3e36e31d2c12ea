// Stand-in for the platform's generated entity JobUserRoleAssignment (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class JobUserRoleAssignment extends UserRoleAssignment {
  public static final EntityTypeRef TYPE = new EntityTypeRef(JobUserRoleAssignment.class);
  public static final PropertyRef JOB_PROP = new PropertyRef(TYPE, "Job");

  public JobUserRoleAssignment() {
  }

  public JobUserRoleAssignment(Bundle bundle) {
    super(bundle);
  }

  public Job getJob() {
    return (Job) getFieldValue("Job");
  }

  public void setJob(Job value) {
    setFieldValue("Job", value);
  }
}

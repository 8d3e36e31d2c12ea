// Stand-in for the platform's generated entity JobLetter (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class JobLetter extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(JobLetter.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef JOB_PROP = new PropertyRef(TYPE, "Job", Job.class);
  public static final PropertyRef LETTER_PROP = new PropertyRef(TYPE, "Letter", Letter.class);

  public JobLetter() {
  }

  public JobLetter(Bundle bundle) {
    super(bundle);
  }

  public Job getJob() {
    return (Job) getFieldValue("Job");
  }

  public void setJob(Job value) {
    setFieldValue("Job", value);
  }

  public void setLetter(Letter value) {
    setFieldValue("Letter", value);
  }
}

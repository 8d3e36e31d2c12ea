// Stand-in for the platform's generated entity ActivityPattern (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

/**
 * Holds a code and a subject as named fields keyed like CODE_PROP and SUBJECT_PROP.
 */
public class ActivityPattern extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(ActivityPattern.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef CODE_PROP = new PropertyRef(TYPE, "Code");
  public static final PropertyRef SUBJECT_PROP = new PropertyRef(TYPE, "Subject");

  public ActivityPattern() {
  }

  public ActivityPattern(Bundle bundle) {
    super(bundle);
  }

  public String getCode() {
    return (String) getFieldValue("Code");
  }

  public void setCode(String value) {
    setFieldValue("Code", value);
  }

  public String getSubject() {
    return (String) getFieldValue("Subject");
  }

  public void setSubject(String value) {
    setFieldValue("Subject", value);
  }
}

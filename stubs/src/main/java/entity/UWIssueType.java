// Stand-in for the platform's generated entity UWIssueType (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class UWIssueType extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(UWIssueType.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef CODE_PROP = new PropertyRef(TYPE, "Code");
  public static final PropertyRef NAME_PROP = new PropertyRef(TYPE, "Name");
  public static final PropertyRef UWRULE_PROP = new PropertyRef(TYPE, "UWRule", UWRule.class);

  public UWIssueType() {
  }

  public UWIssueType(Bundle bundle) {
    super(bundle);
  }

  public String getCode() {
    return (String) getFieldValue("Code");
  }

  public void setCode(String value) {
    setFieldValue("Code", value);
  }

  public String getName() {
    return (String) getFieldValue("Name");
  }

  public void setName(String value) {
    setFieldValue("Name", value);
  }

  public UWRule getUWRule() {
    return (UWRule) getFieldValue("UWRule");
  }

  public void setUWRule(UWRule value) {
    setFieldValue("UWRule", value);
  }

  public static final PropertyRef DESCRIPTION_PROP = new PropertyRef(TYPE, "Description");

  public static final PropertyRef CHECKINGSET_PROP = new PropertyRef(TYPE, "CheckingSet");

  public String getDescription() {
    return (String) getFieldValue("Description");
  }

  public void setDescription(String value) {
    setFieldValue("Description", value);
  }

  public typekey.UWIssueCheckingSet getCheckingSet() {
    return (typekey.UWIssueCheckingSet) getFieldValue("CheckingSet");
  }

  public void setCheckingSet(typekey.UWIssueCheckingSet value) {
    setFieldValue("CheckingSet", value);
  }

  /** Maps a rule's triggering point key to the checking set of the same code. */
  public static final CheckingSetMapper mapper = new CheckingSetMapper();

  public static class CheckingSetMapper {
    public typekey.UWIssueCheckingSet toCheckingSet(String triggeringPointKey) {
      return triggeringPointKey == null ? null : typekey.UWIssueCheckingSet.get(triggeringPointKey);
    }
  }
}

// Stand-in for the platform's generated entity UWRule (only what this project uses); its methods and commit callbacks run the product's UWRuleImpl.
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class UWRule extends BeanBase implements RuleVersionAware, com.elnovio.pc.domain.bizrules.UWRulePublicMethods, com.elnovio._generated.entity.UWRuleInternal, com.elnovio.pl.persistence.core.CommitCallbacks {
  public static final EntityTypeRef TYPE = new EntityTypeRef(UWRule.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef CODE_PROP = new PropertyRef(TYPE, "Code");
  public static final PropertyRef NAME_PROP = new PropertyRef(TYPE, "Name");
  public static final PropertyRef UWISSUETYPE_PROP = new PropertyRef(TYPE, "UWIssueType", UWIssueType.class);

  public UWRule() {
  }

  public UWRule(Bundle bundle) {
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

  public UWIssueType getUWIssueType() {
    return (UWIssueType) getFieldValue("UWIssueType");
  }

  public void setUWIssueType(UWIssueType value) {
    setFieldValue("UWIssueType", value);
  }

  public static final PropertyRef DESCRIPTION_PROP = new PropertyRef(TYPE, "Description");

  public static final PropertyRef TRIGGERINGPOINTKEY_PROP = new PropertyRef(TYPE, "TriggeringPointKey");

  public static final PropertyRef VERSIONS_PROP = new PropertyRef(TYPE, "Versions");

  public String getDescription() {
    return (String) getFieldValue("Description");
  }

  public void setDescription(String value) {
    setFieldValue("Description", value);
  }

  public String getTriggeringPointKey() {
    return (String) getFieldValue("TriggeringPointKey");
  }

  public void setTriggeringPointKey(String value) {
    setFieldValue("TriggeringPointKey", value);
  }

  public RuleVersion[] getVersions() {
    return getArray("Versions", RuleVersion.class);
  }

  public void addToVersions(RuleVersion element) {
    addToArray("Versions", element);
  }

  private com.elnovio.pc.domain.bizrules.impl.UWRuleImpl _impl;

  private com.elnovio.pc.domain.bizrules.impl.UWRuleImpl impl() {
    if (_impl == null) {
      _impl = new com.elnovio.pc.domain.bizrules.impl.UWRuleImpl(this);
    }
    return _impl;
  }

  @Override
  public boolean isFirstVersion() {
    return impl().isFirstVersion();
  }

  @Override
  public void beforeInsert() {
    impl().beforeInsert();
  }

  @Override
  public void beforeUpdate() {
    impl().beforeUpdate();
  }
}

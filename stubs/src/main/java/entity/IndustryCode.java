// Stand-in for the platform's generated entity IndustryCode (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class IndustryCode extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(IndustryCode.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef CODE_PROP = new PropertyRef(TYPE, "Code");
  public static final PropertyRef INDUSTRYCODETYPE_PROP = new PropertyRef(TYPE, "IndustryCodeType");
  public static final PropertyRef APPLIESTOWORKERSCOMP_PROP = new PropertyRef(TYPE, "AppliesToWorkersComp");

  public IndustryCode() {
  }

  public IndustryCode(Bundle bundle) {
    super(bundle);
  }

  public String getCode() {
    return (String) getFieldValue("Code");
  }

  public void setCode(String value) {
    setFieldValue("Code", value);
  }

  public void setIndustryCodeType(typekey.IndustryCodeType value) {
    setFieldValue("IndustryCodeType", value);
  }

  public void setAppliesToWorkersComp(boolean value) {
    setFieldValue("AppliesToWorkersComp", value);
  }
}

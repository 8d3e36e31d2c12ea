// Stand-in for the platform's generated entity GroupSearchCriteria (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class GroupSearchCriteria extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(GroupSearchCriteria.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef BRANCHCODE_PROP = new PropertyRef(TYPE, "BranchCode");
  public static final PropertyRef BRANCHNAME_PROP = new PropertyRef(TYPE, "BranchName");

  public GroupSearchCriteria() {
  }

  public GroupSearchCriteria(Bundle bundle) {
    super(bundle);
  }

  public String getBranchCode() {
    return (String) getFieldValue("BranchCode");
  }

  public void setBranchCode(String value) {
    setFieldValue("BranchCode", value);
  }

  public String getBranchName() {
    return (String) getFieldValue("BranchName");
  }

  public void setBranchName(String value) {
    setFieldValue("BranchName", value);
  }
}

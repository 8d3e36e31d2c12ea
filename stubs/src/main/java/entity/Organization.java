// Stand-in for the platform's generated entity Organization (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Organization extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Organization.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef NAME_PROP = new PropertyRef(TYPE, "Name");
  public static final PropertyRef CARRIER_PROP = new PropertyRef(TYPE, "Carrier");

  public Organization() {
  }

  public Organization(Bundle bundle) {
    super(bundle);
  }

  public String getName() {
    return (String) getFieldValue("Name");
  }

  public void setName(String value) {
    setFieldValue("Name", value);
  }

  public void setCarrier(boolean value) {
    setFieldValue("Carrier", value);
  }

  public static final gw.api.domain.community.PublicOrganizationFinder finder = com.elnovio.pl.persistence.core.FinderProxy.of(
      gw.api.domain.community.PublicOrganizationFinder.class, com.elnovio.pl.system.dependency.PLDependencies::getOrganizationFinder);

  /** The organization's group that has no parent. */
  public Group getRootGroup() {
    for (Group group : com.elnovio.pl.persistence.core.BeanStore.all(Group.class)) {
      if (equals(group.getOrganization()) && group.getParent() == null) {
        return group;
      }
    }
    return null;
  }
}

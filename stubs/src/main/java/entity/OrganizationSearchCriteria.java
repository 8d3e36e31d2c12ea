// Stand-in for the platform's generated entity OrganizationSearchCriteria (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class OrganizationSearchCriteria extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(OrganizationSearchCriteria.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef NAME_PROP = new PropertyRef(TYPE, "Name");

  public OrganizationSearchCriteria() {
  }

  public OrganizationSearchCriteria(Bundle bundle) {
    super(bundle);
  }

  public String getName() {
    return (String) getFieldValue("Name");
  }

  public void setName(String value) {
    setFieldValue("Name", value);
  }

  /** The organizations whose name contains the criteria's name, ignoring case; all when it is empty. */
  public gw.api.database.IQueryBeanResult<Organization> performSearch() {
    gw.api.database.Query<Organization> query = gw.api.database.Queries.createQuery(Organization.TYPE.get());
    if (getName() != null) {
      query.contains(Organization.NAME_PROP.get(), getName(), true);
    }
    return query.select();
  }
}

// Stand-in for the platform's generated entity ContactSearchCriteria (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class ContactSearchCriteria extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(ContactSearchCriteria.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef PHONE_PROP = new PropertyRef(TYPE, "Phone");

  public ContactSearchCriteria() {
  }

  public ContactSearchCriteria(Bundle bundle) {
    super(bundle);
  }

  public void setPhone(String value) {
    setFieldValue("Phone", value);
  }
}

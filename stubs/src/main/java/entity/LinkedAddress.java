// Stand-in for the platform's generated entity LinkedAddress (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class LinkedAddress extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(LinkedAddress.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef ADDRESSLINE1_PROP = new PropertyRef(TYPE, "AddressLine1");

  public LinkedAddress() {
  }

  public LinkedAddress(Bundle bundle) {
    super(bundle);
  }

  public String getAddressLine1() {
    return (String) getFieldValue("AddressLine1");
  }

}

// Stand-in for the platform's generated entity Address (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

/**
 * Reads AddressLine1 but has no setter for it. LinkedAddress and City are read and written as
 * named fields.
 */
public class Address extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Address.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef ADDRESSLINE1_PROP = new PropertyRef(TYPE, "AddressLine1");
  public static final PropertyRef LINKEDADDRESS_PROP = new PropertyRef(TYPE, "LinkedAddress", LinkedAddress.class);

  public Address() {
  }

  public Address(Bundle bundle) {
    super(bundle);
  }

  public String getAddressLine1() {
    return (String) getFieldValue("AddressLine1");
  }

  public LinkedAddress getLinkedAddress() {
    return (LinkedAddress) getFieldValue("LinkedAddress");
  }

  public void setLinkedAddress(LinkedAddress value) {
    setFieldValue("LinkedAddress", value);
  }

  public static final PropertyRef CITY_PROP = new PropertyRef(TYPE, "City");

  public String getCity() {
    return (String) getFieldValue("City");
  }

  public void setCity(String value) {
    setFieldValue("City", value);
  }
}

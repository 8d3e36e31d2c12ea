// Stand-in for the platform's generated entity Contact (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class Contact extends BeanBase implements EventAware, DestructionRootPinnable, CustomHistoryDelegate {
  public static final EntityTypeRef TYPE = new EntityTypeRef(Contact.class);
  public static final PropertyRef NAME_PROP = new PropertyRef(TYPE, "Name");
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");

  public Contact() {
  }

  public Contact(Bundle bundle) {
    super(bundle);
  }

  @Override
  public gw.api.history.CustomHistory customHistoryImpl() {
    return new gw.api.history.ContactCustomHistoryImpl(this);
  }

  public String getName() {
    return (String) getFieldValue("Name");
  }

  public void setName(String value) {
    setFieldValue("Name", value);
  }

  /** A contact shows as its name. */
  @Override
  public String getDisplayName() {
    return getName();
  }

  public static final PropertyRef PUBLICID_PROP = new PropertyRef(TYPE, "PublicID");

  public static final PropertyRef ADDRESSBOOKUID_PROP = new PropertyRef(TYPE, "AddressBookUID");

  public static final PropertyRef PRIMARYADDRESS_PROP = new PropertyRef(TYPE, "PrimaryAddress", Address.class);

  public String getAddressBookUID() {
    return (String) getFieldValue("AddressBookUID");
  }

  public void setAddressBookUID(String value) {
    setFieldValue("AddressBookUID", value);
  }

  public Address getPrimaryAddress() {
    return (Address) getFieldValue("PrimaryAddress");
  }

  public void setPrimaryAddress(Address value) {
    setFieldValue("PrimaryAddress", value);
  }

  public static final PropertyRef WORKPHONE_PROP = new PropertyRef(TYPE, "WorkPhone");

  public void setWorkPhone(String value) {
    setFieldValue("WorkPhone", value);
  }

  public typekey.LanguageType getPrimaryLanguage() {
    return (typekey.LanguageType) getFieldValue("PrimaryLanguage");
  }

  public void setPrimaryLanguage(typekey.LanguageType value) {
    setFieldValue("PrimaryLanguage", value);
  }
}

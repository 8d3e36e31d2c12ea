// Stand-in for the platform's generated entity UserContact (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class UserContact extends Contact {
  public static final EntityTypeRef TYPE = new EntityTypeRef(UserContact.class);
  public static final PropertyRef USER_PROP = new PropertyRef(TYPE, "User", User.class);

  public UserContact() {
  }

  public UserContact(Bundle bundle) {
    super(bundle);
  }

  public User getUser() {
    return (User) getFieldValue("User");
  }

  public void setUser(User value) {
    setFieldValue("User", value);
  }
}

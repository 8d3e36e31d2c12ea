// Stand-in for the platform's generated entity PersonalDataContactDestructionRequest (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class PersonalDataContactDestructionRequest extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PersonalDataContactDestructionRequest.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef CONTACTPUBLICID_PROP = new PropertyRef(TYPE, "ContactPublicID");
  public static final PropertyRef STATUS_PROP = new PropertyRef(TYPE, "Status");

  public PersonalDataContactDestructionRequest() {
  }

  public PersonalDataContactDestructionRequest(Bundle bundle) {
    super(bundle);
  }

  public String getContactPublicID() {
    return (String) getFieldValue("ContactPublicID");
  }

  public void setContactPublicID(String value) {
    setFieldValue("ContactPublicID", value);
  }

  public typekey.ContactDestructionStatus getStatus() {
    return (typekey.ContactDestructionStatus) getFieldValue("Status");
  }

  public void setStatus(typekey.ContactDestructionStatus value) {
    setFieldValue("Status", value);
  }
}

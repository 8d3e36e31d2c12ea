// Stand-in for the platform's generated entity FrozenSet (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class FrozenSet extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(FrozenSet.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef DESCRIPTION_PROP = new PropertyRef(TYPE, "Description");
  public static final PropertyRef MEMBERS_PROP = new PropertyRef(TYPE, "Members");

  public FrozenSet() {
  }

  public FrozenSet(Bundle bundle) {
    super(bundle);
  }

  public String getDescription() {
    return (String) getFieldValue("Description");
  }

  public void setDescription(String value) {
    setFieldValue("Description", value);
  }

  public KeyableBean[] getMembers() {
    return getArray("Members", KeyableBean.class);
  }

  public void addToMembers(KeyableBean element) {
    addToArray("Members", element);
  }
}

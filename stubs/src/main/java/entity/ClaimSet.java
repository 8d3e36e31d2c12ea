// Stand-in for the platform's generated entity ClaimSet (only what this project uses); its methods run the product's ClaimSetImpl.
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class ClaimSet extends BeanBase implements com.elnovio.pc.domain.losshistory.ClaimSetPublicMethods {
  public static final EntityTypeRef TYPE = new EntityTypeRef(ClaimSet.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef NAME_PROP = new PropertyRef(TYPE, "Name");

  public ClaimSet() {
  }

  public ClaimSet(Bundle bundle) {
    super(bundle);
  }

  public String getName() {
    return (String) getFieldValue("Name");
  }

  public void setName(String value) {
    setFieldValue("Name", value);
  }

  private com.elnovio.pc.domain.losshistory.impl.ClaimSetImpl _impl;

  private com.elnovio.pc.domain.losshistory.impl.ClaimSetImpl impl() {
    if (_impl == null) {
      _impl = new com.elnovio.pc.domain.losshistory.impl.ClaimSetImpl(this);
    }
    return _impl;
  }

  @Override
  public void setClaimsFilter(Object filter) {
    impl().setClaimsFilter(filter);
  }

  @Override
  public Object getClaimsFilter() {
    return impl().getClaimsFilter();
  }
}

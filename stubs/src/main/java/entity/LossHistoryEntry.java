// Stand-in for the platform's generated entity LossHistoryEntry (only what this project uses); its methods run the product's LossHistoryEntryImpl.
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class LossHistoryEntry extends BeanBase implements com.elnovio.pc.domain.losshistory.LossHistoryEntryPublicMethods, com.elnovio._generated.entity.LossHistoryEntryInternal {
  public static final EntityTypeRef TYPE = new EntityTypeRef(LossHistoryEntry.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef POLICYLINEPATTERNCODE_PROP = new PropertyRef(TYPE, "PolicyLinePatternCode");
  public static final PropertyRef DESCRIPTION_PROP = new PropertyRef(TYPE, "Description");

  public LossHistoryEntry() {
  }

  public LossHistoryEntry(Bundle bundle) {
    super(bundle);
  }

  public String getPolicyLinePatternCode() {
    return (String) getFieldValue("PolicyLinePatternCode");
  }

  public void setPolicyLinePatternCode(String value) {
    setFieldValue("PolicyLinePatternCode", value);
  }

  public String getDescription() {
    return (String) getFieldValue("Description");
  }

  public void setDescription(String value) {
    setFieldValue("Description", value);
  }

  private com.elnovio.pc.domain.losshistory.impl.LossHistoryEntryImpl _impl;

  private com.elnovio.pc.domain.losshistory.impl.LossHistoryEntryImpl impl() {
    if (_impl == null) {
      _impl = new com.elnovio.pc.domain.losshistory.impl.LossHistoryEntryImpl(this);
    }
    return _impl;
  }

  @Override
  public gw.api.productmodel.PolicyLinePattern getPolicyLinePattern() {
    return impl().getPolicyLinePattern();
  }

  @Override
  public void setPolicyLinePattern(gw.api.productmodel.PolicyLinePattern value) {
    impl().setPolicyLinePattern(value);
  }

  @Override
  public LossHistoryEntry shallowClone() {
    return impl().shallowClone();
  }
}

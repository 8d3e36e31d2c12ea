// Stand-in for the platform's generated entity RateTableMatchOp (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.ArrayPropertyRef;
import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

/**
 * Stores a match op's name, owning definition and appendable parameter columns, and hands sorting,
 * range checks and bundle-clear listeners to a helper created on first use. Its argument sources
 * are built from the committed store, and a source in its bundle with the same ID replaces the
 * stored one or drops it.
 */
public class RateTableMatchOp extends BeanBase implements com.elnovio.pc.domain.rating.impl.RateTableMatchOpInternalMethods {
  public static final EntityTypeRef TYPE = new EntityTypeRef(RateTableMatchOp.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef NAME_PROP = new PropertyRef(TYPE, "Name");
  public static final PropertyRef TABLEDEFINITION_PROP = new PropertyRef(TYPE, "TableDefinition", RateTableDefinition.class);
  public static final ArrayPropertyRef PARAMS_PROP = new ArrayPropertyRef(TYPE, "Params");

  public RateTableMatchOp() {
  }

  public RateTableMatchOp(Bundle bundle) {
    super(bundle);
  }

  public String getName() {
    return (String) getFieldValue("Name");
  }

  public void setName(String value) {
    setFieldValue("Name", value);
  }

  public RateTableDefinition getTableDefinition() {
    return (RateTableDefinition) getFieldValue("TableDefinition");
  }

  public void setTableDefinition(RateTableDefinition value) {
    setFieldValue("TableDefinition", value);
  }

  public RateTableColumn[] getParams() {
    return getArray("Params", RateTableColumn.class);
  }

  public void addToParams(RateTableColumn element) {
    addToArray("Params", element);
  }

  private transient com.elnovio.pc.domain.rating.impl.RateTableMatchOpImpl _impl;

  private com.elnovio.pc.domain.rating.impl.RateTableMatchOpImpl impl() {
    if (_impl == null) {
      _impl = new com.elnovio.pc.domain.rating.impl.RateTableMatchOpImpl(this);
    }
    return _impl;
  }

  @Override
  public java.util.List<RateTableColumn> sortedParams() {
    return impl().sortedParams();
  }

  @Override
  public boolean getIsRange() {
    return impl().getIsRange();
  }

  @Override
  public void setListener(com.elnovio.pc.domain.rating.impl.RateTableMatchOpInternalMethods.BundleClearListener listener) {
    impl().setListener(listener);
  }

  @Override
  public void removeListener() {
    impl().removeListener();
  }

  /**
   * The argument sources whose Parameter is this match op: an array kept by the sources' link, so
   * the sources committed and those in this op's bundle.
   */
  public RateTableArgumentSource[] getArgumentSources() {
    java.util.Map<gw.pl.persistence.core.Key, RateTableArgumentSource> sources = new java.util.LinkedHashMap<>();
    for (RateTableArgumentSource source : com.elnovio.pl.persistence.core.BeanStore.all(RateTableArgumentSource.class)) {
      if (source.getParameter() != null && source.getParameter().getID().equals(getID())) {
        sources.put(source.getID(), source);
      }
    }
    if (getBundle() instanceof com.elnovio.pl.system.bundle.EntityBundleImpl) {
      for (gw.pl.persistence.core.Bean bean : ((com.elnovio.pl.system.bundle.EntityBundleImpl) getBundle()).getBeans()) {
        if (bean instanceof RateTableArgumentSource) {
          RateTableArgumentSource source = (RateTableArgumentSource) bean;
          sources.remove(source.getID());
          if (source.getParameter() != null && source.getParameter().getID().equals(getID())) {
            sources.put(source.getID(), source);
          }
        }
      }
    }
    return sources.values().toArray(new RateTableArgumentSource[0]);
  }

  public void addToArgumentSources(RateTableArgumentSource element) {
    element.setParameter(this);
    if (getBundle() != null) {
      getBundle().add(element);
    }
  }
}

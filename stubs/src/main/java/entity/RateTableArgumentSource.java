// Stand-in for the platform's generated entity RateTableArgumentSource (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

/**
 * Ties one argument source string to a match op parameter, its owning source set, a root parameter
 * name and a modifier flag that reads as null when unset; getArgumentSourceSet returns the same
 * owning set.
 */
public class RateTableArgumentSource extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(RateTableArgumentSource.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef PARAMETER_PROP = new PropertyRef(TYPE, "Parameter", RateTableMatchOp.class);
  public static final PropertyRef RATETABLEARGUMENTSOURCESET_PROP = new PropertyRef(TYPE, "RateTableArgumentSourceSet", RateTableArgumentSourceSet.class);
  public static final PropertyRef ARGUMENTSOURCE_PROP = new PropertyRef(TYPE, "ArgumentSource");
  public static final PropertyRef ROOT_PROP = new PropertyRef(TYPE, "Root");
  public static final PropertyRef ISMODIFIER_PROP = new PropertyRef(TYPE, "IsModifier");

  public RateTableArgumentSource() {
  }

  public RateTableArgumentSource(Bundle bundle) {
    super(bundle);
  }

  public RateTableMatchOp getParameter() {
    return (RateTableMatchOp) getFieldValue("Parameter");
  }

  public void setParameter(RateTableMatchOp value) {
    setFieldValue("Parameter", value);
  }

  public RateTableArgumentSourceSet getRateTableArgumentSourceSet() {
    return (RateTableArgumentSourceSet) getFieldValue("RateTableArgumentSourceSet");
  }

  public void setRateTableArgumentSourceSet(RateTableArgumentSourceSet value) {
    setFieldValue("RateTableArgumentSourceSet", value);
  }

  public String getArgumentSource() {
    return (String) getFieldValue("ArgumentSource");
  }

  public void setArgumentSource(String value) {
    setFieldValue("ArgumentSource", value);
  }

  public typekey.CalcRoutineParamName getRoot() {
    return (typekey.CalcRoutineParamName) getFieldValue("Root");
  }

  public void setRoot(typekey.CalcRoutineParamName value) {
    setFieldValue("Root", value);
  }

  public Boolean isIsModifier() {
    return (Boolean) getFieldValue("IsModifier");
  }

  public void setIsModifier(Boolean value) {
    setFieldValue("IsModifier", value);
  }

  public RateTableArgumentSourceSet getArgumentSourceSet() {
    return getRateTableArgumentSourceSet();
  }
}

// Stand-in for the platform's generated entity RateTableArgumentSourceSet (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.ArrayPropertyRef;
import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

/**
 * Stores a set's code, name, table definition and calc routine parameter set by name and keeps an
 * appendable array of its argument sources.
 */
public class RateTableArgumentSourceSet extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(RateTableArgumentSourceSet.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef CODE_PROP = new PropertyRef(TYPE, "Code");
  public static final PropertyRef RATETABLEDEFINITION_PROP = new PropertyRef(TYPE, "RateTableDefinition", RateTableDefinition.class);
  public static final PropertyRef CALCROUTINEPARAMETERSET_PROP = new PropertyRef(TYPE, "CalcRoutineParameterSet", CalcRoutineParameterSet.class);
  public static final ArrayPropertyRef RATETABLEARGUMENTSOURCES_PROP = new ArrayPropertyRef(TYPE, "RateTableArgumentSources");
  public static final PropertyRef NAME_PROP = new PropertyRef(TYPE, "Name");

  public RateTableArgumentSourceSet() {
  }

  public RateTableArgumentSourceSet(Bundle bundle) {
    super(bundle);
  }

  public String getCode() {
    return (String) getFieldValue("Code");
  }

  public void setCode(String value) {
    setFieldValue("Code", value);
  }

  public RateTableDefinition getRateTableDefinition() {
    return (RateTableDefinition) getFieldValue("RateTableDefinition");
  }

  public void setRateTableDefinition(RateTableDefinition value) {
    setFieldValue("RateTableDefinition", value);
  }

  public CalcRoutineParameterSet getCalcRoutineParameterSet() {
    return (CalcRoutineParameterSet) getFieldValue("CalcRoutineParameterSet");
  }

  public void setCalcRoutineParameterSet(CalcRoutineParameterSet value) {
    setFieldValue("CalcRoutineParameterSet", value);
  }

  public RateTableArgumentSource[] getRateTableArgumentSources() {
    return getArray("RateTableArgumentSources", RateTableArgumentSource.class);
  }

  public void addToRateTableArgumentSources(RateTableArgumentSource element) {
    addToArray("RateTableArgumentSources", element);
  }

  public String getName() {
    return (String) getFieldValue("Name");
  }

  public void setName(String value) {
    setFieldValue("Name", value);
  }
}

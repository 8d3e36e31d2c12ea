// Stand-in for the platform's generated entity CalcRoutineDefinition (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.ArrayPropertyRef;
import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class CalcRoutineDefinition extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(CalcRoutineDefinition.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef CODE_PROP = new PropertyRef(TYPE, "Code");
  public static final PropertyRef POLICYLINE_PROP = new PropertyRef(TYPE, "PolicyLine");
  public static final PropertyRef POLICYLINEPATTERNCODE_PROP = new PropertyRef(TYPE, "PolicyLinePatternCode");
  public static final PropertyRef VERSION_PROP = new PropertyRef(TYPE, "Version");
  public static final PropertyRef NAME_PROP = new PropertyRef(TYPE, "Name");
  public static final PropertyRef DESCRIPTION_PROP = new PropertyRef(TYPE, "Description");
  public static final PropertyRef UPDATETIME_PROP = new PropertyRef(TYPE, "UpdateTime");
  public static final PropertyRef PARAMETERSET_PROP = new PropertyRef(TYPE, "ParameterSet", CalcRoutineParameterSet.class);
  public static final ArrayPropertyRef STEPS_PROP = new ArrayPropertyRef(TYPE, "Steps");
  public static final ArrayPropertyRef RATEBOOKCALCROUTINES_PROP = new ArrayPropertyRef(TYPE, "RateBookCalcRoutines");

  public CalcRoutineDefinition() {
  }

  public CalcRoutineDefinition(Bundle bundle) {
    super(bundle);
  }

  public String getCode() {
    return (String) getFieldValue("Code");
  }

  public void setCode(String value) {
    setFieldValue("Code", value);
  }

  public String getPolicyLine() {
    return (String) getFieldValue("PolicyLine");
  }

  public void setPolicyLine(String value) {
    setFieldValue("PolicyLine", value);
  }

  public String getPolicyLinePatternCode() {
    return (String) getFieldValue("PolicyLinePatternCode");
  }

  public void setPolicyLinePatternCode(String value) {
    setFieldValue("PolicyLinePatternCode", value);
  }

  public Integer getVersion() {
    return (Integer) getFieldValue("Version");
  }

  public void setVersion(Integer value) {
    setFieldValue("Version", value);
  }

  public String getName() {
    return (String) getFieldValue("Name");
  }

  public void setName(String value) {
    setFieldValue("Name", value);
  }

  public String getDescription() {
    return (String) getFieldValue("Description");
  }

  public void setDescription(String value) {
    setFieldValue("Description", value);
  }

  public java.util.Date getUpdateTime() {
    return (java.util.Date) getFieldValue("UpdateTime");
  }

  public void setUpdateTime(java.util.Date value) {
    setFieldValue("UpdateTime", value);
  }

  public CalcRoutineParameterSet getParameterSet() {
    return (CalcRoutineParameterSet) getFieldValue("ParameterSet");
  }

  public void setParameterSet(CalcRoutineParameterSet value) {
    setFieldValue("ParameterSet", value);
  }

  public CalcStepDefinition[] getSteps() {
    return getArray("Steps", CalcStepDefinition.class);
  }

  public void addToSteps(CalcStepDefinition element) {
    addToArray("Steps", element);
  }

  public RateBookCalcRoutine[] getRateBookCalcRoutines() {
    return getArray("RateBookCalcRoutines", RateBookCalcRoutine.class);
  }

  public void addToRateBookCalcRoutines(RateBookCalcRoutine element) {
    addToArray("RateBookCalcRoutines", element);
  }

}

// Stand-in for the platform's generated entity CalcRoutineParameter (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class CalcRoutineParameter extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(CalcRoutineParameter.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef PARAMETERSET_PROP = new PropertyRef(TYPE, "ParameterSet", CalcRoutineParameterSet.class);
  public static final PropertyRef CODE_PROP = new PropertyRef(TYPE, "Code");
  public static final PropertyRef PARAMTYPE_PROP = new PropertyRef(TYPE, "ParamType");
  public static final PropertyRef USEWRAPPER_PROP = new PropertyRef(TYPE, "UseWrapper");
  public static final PropertyRef WRAPPERCLASS_PROP = new PropertyRef(TYPE, "WrapperClass");
  public static final PropertyRef WRITABLE_PROP = new PropertyRef(TYPE, "Writable");

  public CalcRoutineParameter() {
  }

  public CalcRoutineParameter(Bundle bundle) {
    super(bundle);
  }

  public CalcRoutineParameterSet getParameterSet() {
    return (CalcRoutineParameterSet) getFieldValue("ParameterSet");
  }

  public void setParameterSet(CalcRoutineParameterSet value) {
    setFieldValue("ParameterSet", value);
  }

  public typekey.CalcRoutineParamName getCode() {
    return (typekey.CalcRoutineParamName) getFieldValue("Code");
  }

  public void setCode(typekey.CalcRoutineParamName value) {
    setFieldValue("Code", value);
  }

  public String getParamType() {
    return (String) getFieldValue("ParamType");
  }

  public void setParamType(String value) {
    setFieldValue("ParamType", value);
  }

  public boolean isUseWrapper() {
    return Boolean.TRUE.equals(getFieldValue("UseWrapper"));
  }

  public String getWrapperClass() {
    return (String) getFieldValue("WrapperClass");
  }

  public boolean isWritable() {
    return Boolean.TRUE.equals(getFieldValue("Writable"));
  }

}

// Stand-in for the platform's generated entity CalcRoutineParameterSet (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.ArrayPropertyRef;
import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class CalcRoutineParameterSet extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(CalcRoutineParameterSet.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef CODE_PROP = new PropertyRef(TYPE, "Code");
  public static final PropertyRef NAME_PROP = new PropertyRef(TYPE, "Name");
  public static final ArrayPropertyRef PARAMETERS_PROP = new ArrayPropertyRef(TYPE, "Parameters");

  public CalcRoutineParameterSet() {
  }

  public CalcRoutineParameterSet(Bundle bundle) {
    super(bundle);
  }

  public String getCode() {
    return (String) getFieldValue("Code");
  }

  public void setCode(String value) {
    setFieldValue("Code", value);
  }

  public String getName() {
    return (String) getFieldValue("Name");
  }

  public void setName(String value) {
    setFieldValue("Name", value);
  }

  public CalcRoutineParameter[] getParameters() {
    return getArray("Parameters", CalcRoutineParameter.class);
  }

  public void addToParameters(CalcRoutineParameter element) {
    addToArray("Parameters", element);
  }

}

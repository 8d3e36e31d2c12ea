// Stand-in for the platform's generated entity CalcStepDefinition (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.ArrayPropertyRef;
import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class CalcStepDefinition extends BeanBase implements com.elnovio.pc.domain.rating.impl.CalcStepDefinitionInternalMethods {
  public static final EntityTypeRef TYPE = new EntityTypeRef(CalcStepDefinition.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef SORTORDER_PROP = new PropertyRef(TYPE, "SortOrder");
  public static final PropertyRef CALCROUTINEDEFINITION_PROP = new PropertyRef(TYPE, "CalcRoutineDefinition", CalcRoutineDefinition.class);

  public CalcStepDefinition() {
  }

  public CalcStepDefinition(Bundle bundle) {
    super(bundle);
  }

  public Integer getSortOrder() {
    return (Integer) getFieldValue("SortOrder");
  }

  public void setSortOrder(Integer value) {
    setFieldValue("SortOrder", value);
  }

  public CalcRoutineDefinition getCalcRoutineDefinition() {
    return (CalcRoutineDefinition) getFieldValue("CalcRoutineDefinition");
  }

  public void setCalcRoutineDefinition(CalcRoutineDefinition value) {
    setFieldValue("CalcRoutineDefinition", value);
  }

  private transient com.elnovio.pc.domain.rating.impl.CalcStepDefinitionImpl _impl;

  private com.elnovio.pc.domain.rating.impl.CalcStepDefinitionImpl impl() {
    if (_impl == null) {
      _impl = new com.elnovio.pc.domain.rating.impl.CalcStepDefinitionImpl(this);
    }
    return _impl;
  }

  @Override
  public CalcStepDefinitionOperand getPrimaryOperand() {
    return impl().getPrimaryOperand();
  }

  @Override
  public CalcStepDefinitionOperand[] getOrderedOperands() {
    return impl().getOrderedOperands();
  }

  public static final ArrayPropertyRef OPERANDS_PROP = new ArrayPropertyRef(TYPE, "Operands");
  public static final PropertyRef STEPTYPE_PROP = new PropertyRef(TYPE, "StepType");
  public static final PropertyRef STORELOCATION_PROP = new PropertyRef(TYPE, "StoreLocation");
  public static final PropertyRef STORETYPE_PROP = new PropertyRef(TYPE, "StoreType");
  public static final PropertyRef INSCOPEPARAM_PROP = new PropertyRef(TYPE, "InScopeParam");
  public static final PropertyRef INSCOPEVALUE_PROP = new PropertyRef(TYPE, "InScopeValue");

  public CalcStepDefinitionOperand[] getOperands() {
    return getArray("Operands", CalcStepDefinitionOperand.class);
  }

  public void addToOperands(CalcStepDefinitionOperand element) {
    impl().addArrayElement(OPERANDS_PROP, element);
  }

  public void removeFromOperands(CalcStepDefinitionOperand element) {
    impl().removeArrayElement(OPERANDS_PROP, element);
  }

  public typekey.CalcStepType getStepType() {
    return (typekey.CalcStepType) getFieldValue("StepType");
  }

  public void setStepType(typekey.CalcStepType value) {
    setFieldValue("StepType", value);
  }

  public String getStoreLocation() {
    return (String) getFieldValue("StoreLocation");
  }

  public void setStoreLocation(String value) {
    setFieldValue("StoreLocation", value);
  }

  public String getStoreType() {
    return (String) getFieldValue("StoreType");
  }

  public void setStoreType(String value) {
    setFieldValue("StoreType", value);
  }

  public typekey.CalcRoutineParamName getInScopeParam() {
    return (typekey.CalcRoutineParamName) getFieldValue("InScopeParam");
  }

  public void setInScopeParam(typekey.CalcRoutineParamName value) {
    setFieldValue("InScopeParam", value);
  }

  public String getInScopeValue() {
    return (String) getFieldValue("InScopeValue");
  }

  public void setInScopeValue(String value) {
    setFieldValue("InScopeValue", value);
  }
}

// Stand-in for the platform's generated entity PolicyPeriodWorkflow (only what this project uses):
// its methods run the product's PolicyPeriodWorkflowImpl.
package entity;

import com.elnovio._generated.entity.PolicyPeriodWorkflowInternal;
import com.elnovio.pc.domain.workflow.impl.PolicyPeriodWorkflowImpl;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.i18n.ILocale;
import gw.pl.persistence.core.Bundle;
import gw.pl.persistence.core.Key;

public class PolicyPeriodWorkflow extends Workflow implements PolicyPeriodWorkflowInternal {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PolicyPeriodWorkflow.class);
  public static final PropertyRef POLICYPERIOD_PROP = new PropertyRef(TYPE, "PolicyPeriod", PolicyPeriod.class);
  public static final PropertyRef STATE_PROP = new PropertyRef(TYPE, "State");

  public PolicyPeriodWorkflow() {
  }

  public PolicyPeriodWorkflow(Bundle bundle) {
    super(bundle);
  }

  public PolicyPeriod getPolicyPeriod() {
    return (PolicyPeriod) getFieldValue("PolicyPeriod");
  }

  public void setPolicyPeriod(PolicyPeriod value) {
    setFieldValue("PolicyPeriod", value);
  }

  public typekey.WorkflowState getState() {
    return (typekey.WorkflowState) getFieldValue("State");
  }

  public void setState(typekey.WorkflowState value) {
    setFieldValue("State", value);
  }

  private PolicyPeriodWorkflowImpl _impl;

  private PolicyPeriodWorkflowImpl impl() {
    if (_impl == null) {
      _impl = new PolicyPeriodWorkflowImpl(this);
    }
    return _impl;
  }

  @Override
  public Key getPolicyPeriodID() {
    return getPolicyPeriod() == null ? null : getPolicyPeriod().getID();
  }

  public Job getJob() {
    return impl().getJob();
  }

  public ILocale getDefaultLocale() {
    return impl().getDefaultLocale();
  }

  public void initActivity(Activity activity) {
    impl().initActivity(activity);
  }

  public PolicyPeriodWorkflow refreshWorkflow() {
    return impl().refreshWorkflow();
  }

  public KeyableBean getMessagePrimaryObject() {
    return impl().getMessagePrimaryObject();
  }

  public void complete() {
    impl().complete();
  }
}

// Stand-in for the platform's generated entity PolicyPeriod (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import com.elnovio._generated.entity.PolicyPeriodInternal;
import gw.pl.persistence.core.Bundle;
import gw.pl.persistence.core.Key;

public class PolicyPeriod extends BeanBase implements EventAware, PolicyPeriodInternal {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PolicyPeriod.class);
  public static final PropertyRef POLICY_PROP = new PropertyRef(TYPE, "Policy");
  public static final PropertyRef JOB_PROP = new PropertyRef(TYPE, "Job");
  public static final PropertyRef POLICYNUMBER_PROP = new PropertyRef(TYPE, "PolicyNumber");
  public static final PropertyRef PRODUCERCODEOFRECORD_PROP = new PropertyRef(TYPE, "ProducerCodeOfRecord");
  public static final PropertyRef PRODUCERCODEOFSERVICE_PROP = new PropertyRef(TYPE, "ProducerCodeOfService");
  public static final PropertyRef ACTIVEWORKFLOW_PROP = new PropertyRef(TYPE, "ActiveWorkflow");

  public PolicyPeriod() {
  }

  public PolicyPeriod(Bundle bundle) {
    super(bundle);
  }

  public Policy getPolicy() {
    return (Policy) getFieldValue("Policy");
  }

  public void setPolicy(Policy value) {
    setFieldValue("Policy", value);
  }

  public Job getJob() {
    return (Job) getFieldValue("Job");
  }

  public void setJob(Job value) {
    setFieldValue("Job", value);
  }

  public String getPolicyNumber() {
    return (String) getFieldValue("PolicyNumber");
  }

  public void setPolicyNumber(String value) {
    setFieldValue("PolicyNumber", value);
  }

  public ProducerCode getProducerCodeOfRecord() {
    return (ProducerCode) getFieldValue("ProducerCodeOfRecord");
  }

  public void setProducerCodeOfRecord(ProducerCode value) {
    setFieldValue("ProducerCodeOfRecord", value);
  }

  public ProducerCode getProducerCodeOfService() {
    return (ProducerCode) getFieldValue("ProducerCodeOfService");
  }

  public void setProducerCodeOfService(ProducerCode value) {
    setFieldValue("ProducerCodeOfService", value);
  }

  public PolicyPeriodWorkflow getActiveWorkflow() {
    return (PolicyPeriodWorkflow) getFieldValue("ActiveWorkflow");
  }

  public void setActiveWorkflow(PolicyPeriodWorkflow value) {
    setFieldValue("ActiveWorkflow", value);
  }

  @Override
  public Key getActiveWorkflowID() {
    return getActiveWorkflow() == null ? null : getActiveWorkflow().getID();
  }
}

// Stand-in for the platform's generated entity PolicyPeriod (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class PolicyPeriod extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PolicyPeriod.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef POLICY_PROP = new PropertyRef(TYPE, "Policy", Policy.class);
  public static final PropertyRef JOB_PROP = new PropertyRef(TYPE, "Job", Job.class);
  public static final PropertyRef POLICYNUMBER_PROP = new PropertyRef(TYPE, "PolicyNumber");
  public static final PropertyRef PRODUCERCODEOFRECORD_PROP = new PropertyRef(TYPE, "ProducerCodeOfRecord", ProducerCode.class);
  public static final PropertyRef PRODUCERCODEOFSERVICE_PROP = new PropertyRef(TYPE, "ProducerCodeOfService", ProducerCode.class);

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
}

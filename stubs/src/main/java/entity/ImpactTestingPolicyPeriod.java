// Stand-in for the platform's generated entity ImpactTestingPolicyPeriod (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class ImpactTestingPolicyPeriod extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(ImpactTestingPolicyPeriod.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef TESTCASE_PROP = new PropertyRef(TYPE, "TestCase", ImpactTestingTestCase.class);
  public static final PropertyRef ORIGINALPERIOD_PROP = new PropertyRef(TYPE, "OriginalPeriod", PolicyPeriod.class);
  public static final PropertyRef TESTPERIOD_PROP = new PropertyRef(TYPE, "TestPeriod", PolicyPeriod.class);
  public static final PropertyRef TESTRUNPROGRESS_PROP = new PropertyRef(TYPE, "TestRunProgress");
  public static final PropertyRef TESTRUNRESULT_PROP = new PropertyRef(TYPE, "TestRunResult");
  public static final PropertyRef TESTRUNERRORMESSAGE_PROP = new PropertyRef(TYPE, "TestRunErrorMessage");

  public ImpactTestingPolicyPeriod() {
  }

  public ImpactTestingPolicyPeriod(Bundle bundle) {
    super(bundle);
  }

  public ImpactTestingTestCase getTestCase() {
    return (ImpactTestingTestCase) getFieldValue("TestCase");
  }

  public void setTestCase(ImpactTestingTestCase value) {
    setFieldValue("TestCase", value);
  }

  public PolicyPeriod getOriginalPeriod() {
    return (PolicyPeriod) getFieldValue("OriginalPeriod");
  }

  public void setOriginalPeriod(PolicyPeriod value) {
    setFieldValue("OriginalPeriod", value);
  }

  public PolicyPeriod getTestPeriod() {
    return (PolicyPeriod) getFieldValue("TestPeriod");
  }

  public void setTestPeriod(PolicyPeriod value) {
    setFieldValue("TestPeriod", value);
  }

  public typekey.ImpactTestingJobProgress getTestRunProgress() {
    return (typekey.ImpactTestingJobProgress) getFieldValue("TestRunProgress");
  }

  public void setTestRunProgress(typekey.ImpactTestingJobProgress value) {
    setFieldValue("TestRunProgress", value);
  }

  public typekey.ImpactTestingRunResult getTestRunResult() {
    return (typekey.ImpactTestingRunResult) getFieldValue("TestRunResult");
  }

  public void setTestRunResult(typekey.ImpactTestingRunResult value) {
    setFieldValue("TestRunResult", value);
  }

  public String getTestRunErrorMessage() {
    return (String) getFieldValue("TestRunErrorMessage");
  }

  public void setTestRunErrorMessage(String value) {
    setFieldValue("TestRunErrorMessage", value);
  }
}

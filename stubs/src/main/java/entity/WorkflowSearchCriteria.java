// Stand-in for the platform's generated entity WorkflowSearchCriteria (only what this project uses):
// its methods run the product's WorkflowSearchCriteriaCoreExtMethodsImpl.
package entity;

import com.elnovio._generated.entity.WorkflowSearchCriteriaInternal;
import com.elnovio.pc.domain.workflow.impl.WorkflowSearchCriteriaCoreExtMethodsImpl;
import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import com.elnovio.pl.system.database.TableObject;
import gw.api.productmodel.Product;
import gw.pl.persistence.core.Bundle;

public class WorkflowSearchCriteria extends BeanBase implements WorkflowSearchCriteriaInternal {
  public static final EntityTypeRef TYPE = new EntityTypeRef(WorkflowSearchCriteria.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef POLICYNUMBER_PROP = new PropertyRef(TYPE, "PolicyNumber");
  public static final PropertyRef JOBNUMBER_PROP = new PropertyRef(TYPE, "JobNumber");
  public static final PropertyRef JOBTYPE_PROP = new PropertyRef(TYPE, "JobType");
  public static final PropertyRef PRODUCTCODE_PROP = new PropertyRef(TYPE, "ProductCode");

  public WorkflowSearchCriteria() {
  }

  public WorkflowSearchCriteria(Bundle bundle) {
    super(bundle);
  }

  public String getPolicyNumber() {
    return (String) getFieldValue("PolicyNumber");
  }

  public void setPolicyNumber(String value) {
    setFieldValue("PolicyNumber", value);
  }

  public String getJobNumber() {
    return (String) getFieldValue("JobNumber");
  }

  public void setJobNumber(String value) {
    setFieldValue("JobNumber", value);
  }

  public typekey.Job getJobType() {
    return (typekey.Job) getFieldValue("JobType");
  }

  public void setJobType(typekey.Job value) {
    setFieldValue("JobType", value);
  }

  public String getProductCode() {
    return (String) getFieldValue("ProductCode");
  }

  @Override
  public void setProductCode(String value) {
    setFieldValue("ProductCode", value);
  }

  private WorkflowSearchCriteriaCoreExtMethodsImpl _impl;

  private WorkflowSearchCriteriaCoreExtMethodsImpl impl() {
    if (_impl == null) {
      _impl = new WorkflowSearchCriteriaCoreExtMethodsImpl(this);
    }
    return _impl;
  }

  public Product getProduct() {
    return impl().getProduct();
  }

  public void setProduct(Product value) {
    impl().setProduct(value);
  }

  public void addCriteria(TableObject workflow) {
    impl().addCriteria(workflow);
  }
}

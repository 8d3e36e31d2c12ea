// Stand-in for the platform's generated entity DocumentSearchCriteria (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

public class DocumentSearchCriteria extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(DocumentSearchCriteria.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef ACCOUNT_PROP = new PropertyRef(TYPE, "Account", Account.class);
  public static final PropertyRef POLICY_PROP = new PropertyRef(TYPE, "Policy", Policy.class);
  public static final PropertyRef JOB_PROP = new PropertyRef(TYPE, "Job", Job.class);
  public static final PropertyRef POLICYPERIOD_PROP = new PropertyRef(TYPE, "PolicyPeriod", PolicyPeriod.class);

  public DocumentSearchCriteria() {
  }

  public DocumentSearchCriteria(Bundle bundle) {
    super(bundle);
  }

  public Account getAccount() {
    return (Account) getFieldValue("Account");
  }

  public void setAccount(Account value) {
    setFieldValue("Account", value);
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

  public PolicyPeriod getPolicyPeriod() {
    return (PolicyPeriod) getFieldValue("PolicyPeriod");
  }

  public void setPolicyPeriod(PolicyPeriod value) {
    setFieldValue("PolicyPeriod", value);
  }

  /** The internal side: the query of the documents whose links match the criteria's. */
  public com.elnovio.pl.system.database.Query<Document> findDocuments() {
    gw.api.database.Query<Document> query = gw.api.database.Queries.createQuery(Document.TYPE.get());
    for (String link : new String[] {"Account", "Policy", "Job", "PolicyPeriod"}) {
      if (getFieldValue(link) != null) {
        query.compare(new com.elnovio.pl.persistence.core.PropertyRef(TYPE, link), gw.api.database.Relop.Equals, getFieldValue(link));
      }
    }
    return query.getRawQuery();
  }
}

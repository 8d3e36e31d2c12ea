// Stand-in for the platform's generated entity AddlInterestDetail (only what this project uses).
package entity;

import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

/**
 * Declares only its type, ID and PolicyAddlInterest references, with no accessors.
 */
public class AddlInterestDetail extends BeanBase {
  public static final EntityTypeRef TYPE = new EntityTypeRef(AddlInterestDetail.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef POLICYADDLINTEREST_PROP = new PropertyRef(TYPE, "PolicyAddlInterest", PolicyAddlInterest.class);

  public AddlInterestDetail() {
  }

  public AddlInterestDetail(Bundle bundle) {
    super(bundle);
  }

}

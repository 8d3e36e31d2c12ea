// Stand-in for the platform's generated entity PolicyLine (only what this project uses): the
// generated line entities carry the product's RateflowMethods, here the quote rounding level and
// mode kept as properties of the line.
package entity;

import com.elnovio.pc.domain.rating.RateflowMethods;
import com.elnovio.pl.persistence.core.BeanBase;
import com.elnovio.pl.persistence.core.EntityTypeRef;
import com.elnovio.pl.persistence.core.PropertyRef;
import gw.pl.persistence.core.Bundle;

import java.math.RoundingMode;

public abstract class PolicyLine extends BeanBase implements RateflowMethods {
  public static final EntityTypeRef TYPE = new EntityTypeRef(PolicyLine.class);
  public static final PropertyRef ID_PROP = new PropertyRef(TYPE, "ID");
  public static final PropertyRef PATTERNCODE_PROP = new PropertyRef(TYPE, "PatternCode");
  public static final PropertyRef BRANCHVALUE_PROP = new PropertyRef(TYPE, "BranchValue", PolicyPeriod.class);

  protected PolicyLine() {
  }

  protected PolicyLine(Bundle bundle) {
    super(bundle);
  }

  public String getPatternCode() {
    return (String) getFieldValue("PatternCode");
  }

  public PolicyPeriod getBranchValue() {
    return (PolicyPeriod) getFieldValue("BranchValue");
  }

  public void setBranchValue(PolicyPeriod value) {
    setFieldValue("BranchValue", value);
  }

  @Override
  public Integer getQuoteRoundingLevel() {
    return (Integer) getFieldValue("QuoteRoundingLevel");
  }

  @Override
  public RoundingMode getQuoteRoundingMode() {
    return (RoundingMode) getFieldValue("QuoteRoundingMode");
  }
}

/*
 * Reads a schedule property pattern's settings out of the product model node's stored fields, and
 * during verification reports a property that names no column. The clause schedule pattern and the
 * column are read through the ProductModelField keys, while the flags and the priority are read by
 * field name. Each subclass turns the pattern into the SchedulePropertyInfo for a clause.
 */
package com.elnovio.pc.api.productmodel;

import com.elnovio.pc.domain.productmodel.ProductModelNode;
import com.elnovio.pc.domain.productmodel.type.skeleton.ProductModelField;
import com.elnovio.pl.system.locale.DisplayKey;

import gw.api.domain.Clause;
import gw.api.productmodel.ProductModelFieldVerificationIssue;
import gw.api.productmodel.ProductModelVerificationIssue;
import gw.api.productmodel.SchedulePattern;
import gw.api.productmodel.SchedulePropertyInfo;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * A property of the items of a clause's schedule: the column of the scheduled item it shows, and
 * how it shows it.
 */
public abstract class ScheduledItemPropertyPatternInternal extends ProductModelNode {
  /**
   * The getters read the node's values through these keys, and verifyFields reports its issue
   * against SCHEDULED_ITEM_PROPERTY_COLUMN.
   */
  public static final ProductModelField CLAUSE_SCHEDULE_PATTERN = new ProductModelField("clauseSchedulePattern");
  public static final ProductModelField SCHEDULED_ITEM_PROPERTY_COLUMN = new ProductModelField("scheduledItemPropertyColumn");
  public static final ProductModelField TYPELIST = new ProductModelField("typelist");
  public static final ProductModelField TYPEFILTER = new ProductModelField("typefilter");

  public SchedulePattern getSchedulePattern() {
    return (SchedulePattern) CLAUSE_SCHEDULE_PATTERN.get(this);
  }

  public String getScheduledItemPropertyColumn() {
    return (String) SCHEDULED_ITEM_PROPERTY_COLUMN.get(this);
  }

  public boolean getRequired() {
    // Only a stored Boolean.TRUE counts, so an unset field reads as false.
    return Boolean.TRUE.equals(getFieldValue("required"));
  }

  public boolean getIdentity() {
    return Boolean.TRUE.equals(getFieldValue("identity"));
  }

  public Integer getPriority() {
    Object priority = getFieldValue("priority");
    // An unset priority reads as 0, and a stored number is narrowed with intValue, so a Long 7
    // gives 7.
    return priority == null ? 0 : ((Number) priority).intValue();
  }

  public abstract SchedulePropertyInfo createSchedulePropertyInfo(Clause owner);

  /** A scheduled item property names the column it shows. */
  public void verifyFields(List<ProductModelVerificationIssue> verificationIssues) {
    // A null or empty column fails this check, but a column of blanks passes.
    if (StringUtils.isEmpty(getScheduledItemPropertyColumn())) {
      verificationIssues.add(new ProductModelFieldVerificationIssue(ProductModelVerificationIssue.IssueLevel.ERROR, this,
          SCHEDULED_ITEM_PROPERTY_COLUMN, new DisplayKey("Java.ValidationError.ProductModel.MissingRequiredField")
          .localize(SCHEDULED_ITEM_PROPERTY_COLUMN.getName())));
    }
  }
}

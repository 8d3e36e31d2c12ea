// Stand-in for the platform's access to the internal side of its entities and metadata.
package com.elnovio.pl.system.internal;

import com.elnovio._generated.entity.MessageInternal;
import com.elnovio.pl.system.database.impl.QueryProcessor;

import entity.DocumentSearchCriteria;
import entity.EffDated;
import entity.EffDatedBranch;
import entity.Group;
import entity.Message;
import entity.PolicyPeriod;

import gw.api.database.IQueryBeanResult;
import gw.entity.IColumnPropertyInfo;
import gw.entity.IEntityType;

import java.util.Date;

public class InternalMethods {
  public static Group asGroupInternal(Group group) {
    return group;
  }

  public static MessageInternal asMessageInternal(Message message) {
    return (MessageInternal) message;
  }

  public static DocumentSearchCriteria asDocumentSearchCriteriaInternal(DocumentSearchCriteria criteria) {
    return criteria;
  }

  public static <T> QueryProcessor<T> asIQueryResultInternal(IQueryBeanResult<T> result) {
    return (QueryProcessor<T>) result;
  }

  public static EntityTypeInternal asIEntityTypeInternal(IEntityType type) {
    return new EntityTypeInternal() {
      public IEntityType getEntityType() {
        return type;
      }

      public boolean isEffDated() {
        return EffDated.class.isAssignableFrom(type.getBackingClass());
      }
    };
  }

  public static com.elnovio._generated.entity.KeyableBeanInternal asKeyableBeanInternal(entity.KeyableBean bean) {
    return (com.elnovio._generated.entity.KeyableBeanInternal) bean;
  }

  /** Every column of this stand-in allows null. */
  public static ColumnPropInfoInternal asIColumnPropInfoInternal(IColumnPropertyInfo prop) {
    return () -> true;
  }

  /** A period ends at its cancellation date, else at its period end. */
  public static EffDatedBranchInternal asEffDatedBranchInternal(EffDatedBranch branch) {
    PolicyPeriod period = (PolicyPeriod) branch;
    return () -> period.getCancellationDate() != null ? period.getCancellationDate() : period.getPeriodEnd();
  }

  public interface EntityTypeInternal extends com.elnovio.commons.entity.type2.IEntityTypeInternal {
    boolean isEffDated();
  }

  public interface ColumnPropInfoInternal {
    boolean allowNullValue();
  }

  public interface EffDatedBranchInternal {
    Date getTerminationDate();
  }
}

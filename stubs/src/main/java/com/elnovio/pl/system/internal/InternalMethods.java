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
    return () -> EffDated.class.isAssignableFrom(type.getBackingClass());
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

  public static BeanInternal asBeanInternal(gw.pl.persistence.core.Bean bean) {
    return new BeanInternal(bean);
  }

  public static BeanInternal asEffDatedInternal(EffDated bean) {
    return new BeanInternal(bean);
  }

  public static com.elnovio.commons.entity.type2.IEntityPropInfoInternal asIEntityPropInfoInternal(gw.entity.IEntityPropertyInfo prop) {
    return (com.elnovio.commons.entity.type2.IEntityPropInfoInternal) prop;
  }

  public static com.elnovio.commons.entity.type2.IEntityPropInfoInternal asILinkPropInfoInternal(gw.entity.ILinkPropertyInfo prop) {
    return (com.elnovio.commons.entity.type2.IEntityPropInfoInternal) prop;
  }

  public static com.elnovio.pl.persistence.core.ArrayPropertyRef asIArrayPropInfoInternal(gw.entity.IArrayPropertyInfo prop) {
    return (com.elnovio.pl.persistence.core.ArrayPropertyRef) prop;
  }

  /** The stored side of a bean: a link's raw value is the key of the linked bean. */
  public static class BeanInternal {
    private final gw.pl.persistence.core.Bean _bean;

    BeanInternal(gw.pl.persistence.core.Bean bean) {
      _bean = bean;
    }

    /** A link's raw value is the linked bean's key: the fixed ID of an effective-dated one. */
    public Object getRawFieldValue(gw.entity.IEntityPropertyInfo prop) {
      Object value = _bean.getFieldValue(prop.getName());
      if (value instanceof EffDated) {
        return ((EffDated) value).getFixedId();
      }
      return value instanceof gw.pl.persistence.core.Bean ? ((gw.pl.persistence.core.Bean) value).getID() : value;
    }

    /** Sets the value; a key of a link is set as the bean it names (committed or in the bundle). */
    public void setFieldValue(gw.entity.IEntityPropertyInfo prop, Object value, boolean checkPermissions) {
      if (value instanceof gw.pl.persistence.core.Key) {
        Object target = com.elnovio.pl.persistence.core.BeanStore.get((gw.pl.persistence.core.Key) value);
        if (target == null && _bean.getBundle() instanceof com.elnovio.pl.system.bundle.EntityBundleImpl) {
          for (gw.pl.persistence.core.Bean bean : ((com.elnovio.pl.system.bundle.EntityBundleImpl) _bean.getBundle()).getBeans()) {
            if (bean.getID().equals(value)) {
              target = bean;
            }
          }
        }
        value = target;
      }
      _bean.setFieldValue(prop.getName(), value);
    }
  }

  public interface EntityTypeInternal {
    boolean isEffDated();
  }

  public interface ColumnPropInfoInternal {
    boolean allowNullValue();
  }

  public interface EffDatedBranchInternal {
    Date getTerminationDate();
  }
}

// Stand-in for the platform's access to the internal side of its entities and metadata.
package com.elnovio.pl.system.internal;

import com.elnovio._generated.entity.MessageInternal;
import com.elnovio.commons.entity.type2.IEntityPropInfoInternal;
import com.elnovio.pl.system.database.impl.QueryProcessor;

import entity.DocumentSearchCriteria;
import entity.EffDated;
import entity.EffDatedBranch;
import entity.Group;
import entity.Message;
import entity.PolicyPeriod;

import gw.api.database.IQueryBeanResult;
import gw.entity.IColumnPropertyInfo;
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;

import java.util.Date;

public class InternalMethods {
  public static Group asGroupInternal(Group group) {
    return group;
  }

  public static IEntityPropInfoInternal asIEntityPropInfoInternal(IEntityPropertyInfo prop) {
    return (IEntityPropInfoInternal) prop;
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

  /** An entity type is its own internal view. */
  public static com.elnovio.commons.entity.type2.IEntityTypeInternal asIEntityTypeInternal(IEntityType type) {
    return (com.elnovio.commons.entity.type2.IEntityTypeInternal) type;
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

  public interface ColumnPropInfoInternal {
    boolean allowNullValue();
  }

  public interface EffDatedBranchInternal {
    Date getTerminationDate();
  }

  public static UserInternal asUserInternal(entity.User user) {
    return new UserInternal(user);
  }

  /** The owner of a role assignment: the bean it hangs on (its job or account). */
  public static UserRoleAssignmentDelegateInternal asUserRoleAssignmentDelegateInternal(entity.UserRoleAssignment assignment) {
    return () -> assignment.getFieldValue("Job") != null ? assignment.getFieldValue("Job") : assignment.getFieldValue("Account");
  }

  public interface UserRoleAssignmentDelegateInternal {
    Object getUserRoleOwner();
  }

  /** The permission checks of a user. */
  public static class UserInternal {
    private final entity.User _user;

    UserInternal(entity.User user) {
      _user = user;
    }

    public boolean hasPermission(Object bean, com.elnovio.pl.system.security.PermissionKey key) {
      return key.hasPermission(_user, bean);
    }

    /** A temporary user is one made for a single task, never an assignee. */
    public boolean isTemporary() {
      return Boolean.TRUE.equals(_user.getFieldValue("Temporary"));
    }

    /** Fails with InsufficientPermissionException unless the user has the permission on the bean. */
    public void assertPermission(Object bean, com.elnovio.pl.system.security.PermissionKey key) {
      if (!hasPermission(bean, key)) {
        throw new com.elnovio.pl.system.exception.InsufficientPermissionException(
            gw.api.locale.DisplayKey.get("Java.Permission.Insufficient", key.getKey()), key);
      }
    }

    /** The user holds the system permission through a role; the bean is not looked at. */
    public boolean hasCustomPermission(Object bean, typekey.SystemPermissionType permission) {
      return _user != null && com.elnovio.pl.system.dependency.PLDependencies.getPermissionCache().hasPermission(_user.getID(), permission);
    }
  }

  public static UserGroupStatsInternal asUserGroupStatsInternal(entity.UserGroupStats stats) {
    return () -> stats.getUser() == null ? null : stats.getUser().getID();
  }

  public interface UserGroupStatsInternal {
    gw.pl.persistence.core.Key getUserID();
  }

  public static BeanInternal asBeanInternal(gw.pl.persistence.core.Bean bean) {
    return new BeanInternal(bean);
  }

  public static BeanInternal asEffDatedInternal(EffDated bean) {
    return new BeanInternal(bean);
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
}

package com.elnovio.pc.domain;

import com.google.common.collect.ImmutableSet;
import com.elnovio.pc.system.dependency.PCDependencies;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.system.security.ObjectPermissionKey;
import com.elnovio.pl.system.security.PermissionCache;

import entity.ProducerCode;
import entity.User;

import gw.api.locale.DisplayKey;
import gw.api.system.PCLoggerCategory;
import gw.api.util.TypeUtil;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.pl.persistence.core.Bean;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import typekey.ProducerStatus;
import typekey.SystemPermissionType;

// This class handles producer code permissions.  In cases where any one of a set of permissions can be used,
// user needs the same permission for the same producer code.
//
// This class determines the user's producer codes that have been assigned one of the requested permissions.
//
// Then it compares those allowed PCs to the PC(s) on entity.

public abstract class AbstractProducerCodePermissionHandler
  extends ObjectPermissionKey
{

  private final String _description;
  private final Set<SystemPermissionType> _permissions;
  private boolean _allowedForProducerCodeOfRecord;
  /**
   * Always contains TC_ACTIVE, plus whatever statuses the constructor adds.
   */
  private Set<ProducerStatus> _allowedProducerStatuses = new HashSet<>();

  public AbstractProducerCodePermissionHandler(
    String key, String objectType, String description, boolean allowedForProducerCodeOfRecord,
    ProducerStatus[] allowedProducerStatuses, SystemPermissionType... permissions)
  {
    super(key, objectType, permissions);

    // active producer codes are always allowed
    _allowedProducerStatuses.add(ProducerStatus.TC_ACTIVE);
    // The array must not be null. Pass an empty array to allow only active producer codes.
    _allowedProducerStatuses.addAll(Arrays.asList(allowedProducerStatuses));

    _description = description;
    _allowedForProducerCodeOfRecord = allowedForProducerCodeOfRecord;
    _permissions = ImmutableSet.copyOf(permissions);
  }

  public Set<ProducerStatus> getAllowedProducerStatuses()
  {
    // Returns the handler's own mutable set, so a caller that changes it changes every later
    // check.
    return _allowedProducerStatuses;
  }

  public IType getEntityType()
  {
    return TypeSystem.getByFullName("entity." + _objectType);
  }

  public String getExceptionMessage()
  {
    // Logs a security warning on every call, not only when the message is shown.
    PCLoggerCategory.SECURITY.warn("User doesn't have '" + _description + "' on " + getEntityType().getRelativeName() + " requires one of: " + _permissions);
    return DisplayKey.get("Java.Error.Permission.Insufficient");
  }

  /**
   * Checks run in order: object type, then user, then global permission, then producer codes. A
   * null object returns false, but an object of the wrong type throws. Unrestricted users skip
   * everything after the type check.
   */
  public boolean hasPermission(User user, Object obj)
  {
    if (!validateObject(obj))
    {
      return false;
    }

    if (user == null)
    {
      return false;
    }

    if (user.isUnrestrictedUser())
    {
      return true;
    }

    // User doesn't have the permission we're looking for.
    if (!checkUserPermission(user))
    {
      return false;
    }

    // User doesn't care about producer code security.
    if (!user.isUseProducerCodeSecurity())
    {
      return true;
    }

    // Producer codes where the user holds any one of the permissions, limited to codes whose
    // status is allowed.
    Collection<ProducerCode> producerCodes = PCDependencies.getUserProducerCodePermissionCache()
      .getProducerCodesForUserPermissions(user.getID(), _allowedProducerStatuses, _permissions);

    return checkProducerCodesPermissions(user, obj, producerCodes);
  }

  private boolean checkProducerCodesPermissions(User user, Object obj, Collection<ProducerCode> producerCodes)
  {
    if (producerCodes.isEmpty())
    {
      // User has no grants for this permission in any producer code.
      return false;
    }

    // Now check if user has permission for the producer code or for the entity's producer code of record.
    return skipProducerCodeCheck(obj) ||
      hasUserPermissionsForPcsOfService(user, producerCodes, getProducerCodesOfService(obj)) ||
      _allowedForProducerCodeOfRecord && hasUserPermissionsForPcsOfService(user, producerCodes, getProducerCodesOfRecord(obj));
  }

  private boolean hasUserPermissionsForPcsOfService(User user, Collection<ProducerCode> producerCodes, Collection<ProducerCode> producerCodesOfService)
  {
    // Keeps only the entity's codes that the user has grants on, then rechecks the permission on
    // each code.
    return producerCodesOfService.stream()
      .filter(producerCodes::contains)
      .anyMatch(pcOfService -> hasProducerCodePermission(user, pcOfService));
  }

  private boolean hasProducerCodePermission(User user, ProducerCode producerCode)
  {
    Set<SystemPermissionType> userPermissions =
      PCDependencies.getUserProducerCodePermissionCache().getUserProducerCodePermissions(user.getID(), producerCode.getID());

    // Any single permission in the set is enough.
    for (SystemPermissionType permission : _permissions)
    {
      if (userPermissions.contains(permission))
      {
        return true;
      }
    }
    return false;
  }

  @Override
  public Set<SystemPermissionType> getRelatedPermissions()
  {
    return _permissions;
  }

  public String getDescription()
  {
    return _description;
  }

  public boolean isAllowedForProducerCodeOfRecord()
  {
    return _allowedForProducerCodeOfRecord;
  }

  protected abstract Collection<ProducerCode> getProducerCodesOfService(Object obj);

  protected abstract Collection<ProducerCode> getProducerCodesOfRecord(Object obj);

  protected boolean validateObject(Object obj)
  {
    if (obj == null)
    {
      return false;
    }

    if (!(obj instanceof Bean && TypeUtil.isNominallyOrStructurallyAssignable(getEntityType(), ((Bean) obj).getIntrinsicType())))
    {
      throw new IllegalArgumentException("The argument to hasPermission on a '" + getDescription() + "' must be a " + _objectType);
    }

    return true;
  }

  /**
   * Hook for subclasses. By default the producer code check always runs.
   */
  protected boolean skipProducerCodeCheck(Object obj)
  {
    return false;
  }

  private boolean checkUserPermission(User user)
  {
    PermissionCache userCache = PLDependencies.getPermissionCache();
    // Holding any one permission globally passes this check. Producer code scoping is applied
    // later.
    for (SystemPermissionType perm : _permissions)
    {
      if (userCache.hasPermission(user.getID(), perm))
      {
        return true;
      }
    }
    return false;
  }
}

/*
 * Pairs an error category with its message for one row or cell; both are set once in the
 * constructor and never changed. toString prefixes the message with a dash, so "bad value" prints
 * as "- bad value".
 */
package gw.rating.rtm.domain;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import typekey.RateTableErrorType;

/**
 * Represents a row/cell specific error.
 */
public class RateTableRowError implements IGosuClassObject
{
  RateTableErrorType _errorType;
  String _error;

  static {
    Bootstrap.init();
  }

  public RateTableRowError(RateTableErrorType errorType, String error)
  {
    this._errorType = errorType;
    this._error = error;
  }

  public RateTableErrorType getErrorType()
  {
    return _errorType;
  }

  public String getError()
  {
    return _error;
  }

  @Override
  public String toString()
  {
    return "- " + this._error;
  }

  @Override
  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }

}

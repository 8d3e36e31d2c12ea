/*
 * Carries a calc routine failure as an unchecked exception that keeps both the original cause and
 * the deferred diagnostic rating worksheet, so a handler can still read the worksheet after the
 * failure.
 */
package gw.rating;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.rating.worksheet.DeferredDiagnosticRatingWorksheet;

import manifold.internal.runtime.Bootstrap;

/**
 * Wraps a failure during calc routine execution together with its deferred diagnostic rating worksheet.
 */
public class CalcRoutineExecutionException extends RuntimeException implements IGosuClassObject {

  /**
   * Package-visible and not final; it holds whatever worksheet the constructor received, including
   * null.
   */
  DeferredDiagnosticRatingWorksheet _diagnosticRatingWorksheet;

  static {
    Bootstrap.init();
  }

  public CalcRoutineExecutionException(DeferredDiagnosticRatingWorksheet diagnosticRatingWorksheet, Throwable cause) {
    super(cause);
    _diagnosticRatingWorksheet = diagnosticRatingWorksheet;
  }

  public DeferredDiagnosticRatingWorksheet getDiagnosticRatingWorksheet() {
    return _diagnosticRatingWorksheet;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

}

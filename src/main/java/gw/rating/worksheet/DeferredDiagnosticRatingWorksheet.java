package gw.rating.worksheet;

import entity.DiagRatingWorksheetRef;

import gw.rating.worksheet.domain.Worksheet;

import java.util.List;

/**
 * The diagnostic worksheet of a failed routine run: the message, the stack trace, the worksheet as
 * far as the run got, and references to the cost data and parameters involved. It is kept in
 * memory until stored.
 */
public class DeferredDiagnosticRatingWorksheet {
  private final String _message;
  private final String _stackTrace;
  private final Worksheet _worksheet;
  private final List<DeferredDiagRatingWorksheetRef<DiagRatingWorksheetRef>> _refs;

  public DeferredDiagnosticRatingWorksheet(String message, String stackTrace, Worksheet worksheet,
                                           List<DeferredDiagRatingWorksheetRef<DiagRatingWorksheetRef>> refs) {
    _message = message;
    _stackTrace = stackTrace;
    _worksheet = worksheet;
    _refs = refs;
  }

  public String getMessage() {
    return _message;
  }

  public String getStackTrace() {
    return _stackTrace;
  }

  public Worksheet getWorksheet() {
    return _worksheet;
  }

  public List<DeferredDiagRatingWorksheetRef<DiagRatingWorksheetRef>> getRefs() {
    return _refs;
  }

}

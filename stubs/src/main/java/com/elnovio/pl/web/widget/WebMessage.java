// Stand-in for the platform's page message: a text with its severity, tied to a widget or none.
package com.elnovio.pl.web.widget;

import gw.api.util.DisplayableException;

public class WebMessage {
  public enum Severity { INFO, WARNING, ERROR }

  private final Object _source;
  private final Severity _severity;
  private final String _message;

  public WebMessage(Object source, Severity severity, String message) {
    _source = source;
    _severity = severity;
    _message = message;
  }

  /** A thrown user-facing error, shown as an error message. */
  public WebMessage(Object source, DisplayableException exception) {
    this(source, Severity.ERROR, exception.getMessage());
  }

  public Severity getSeverity() {
    return _severity;
  }

  public String getMessage() {
    return _message;
  }
}

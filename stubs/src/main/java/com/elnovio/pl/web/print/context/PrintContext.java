// Stand-in for the platform's print context: the renderer a print goes through and its settings.
package com.elnovio.pl.web.print.context;

public class PrintContext {
  private final Object _renderer;
  private final PrintSettings _settings;

  public PrintContext(Object renderer, PrintSettings settings) {
    _renderer = renderer;
    _settings = settings;
  }

  public Object getPrintRenderer() {
    return _renderer;
  }

  public PrintSettings getPrintSettings() {
    return _settings;
  }

  /** The user's print options. */
  public static class PrintSettings {
    private final String _headerLabel;

    public PrintSettings(String headerLabel) {
      _headerLabel = headerLabel;
    }

    public String getHeaderLabel() {
      return _headerLabel;
    }
  }
}

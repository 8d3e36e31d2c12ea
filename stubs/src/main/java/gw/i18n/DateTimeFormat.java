// Stand-in for the platform's date and time format lengths.
package gw.i18n;

import java.text.DateFormat;

public enum DateTimeFormat {
  LONG(DateFormat.LONG);

  private final int _style;

  DateTimeFormat(int style) {
    _style = style;
  }

  public int getStyle() {
    return _style;
  }
}

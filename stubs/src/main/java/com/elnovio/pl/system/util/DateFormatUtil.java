// Stand-in for the platform's output date formats: the JVM's formats of the given styles.
package com.elnovio.pl.system.util;

import gw.i18n.DateTimeFormat;

import java.text.DateFormat;

public class DateFormatUtil {
  public static DateFormat getOutputDateFormat(DateTimeFormat dateFormat, DateTimeFormat timeFormat) {
    return DateFormat.getDateTimeInstance(dateFormat.getStyle(), timeFormat.getStyle());
  }
}

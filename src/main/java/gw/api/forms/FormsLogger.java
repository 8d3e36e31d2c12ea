/*
 * Static helpers that forward form-related messages to the FORMS logger category at the info,
 * trace, debug, warning and error levels. Each level has a message-only form and a form that also
 * takes a throwable. The matching is...Enabled checks let callers skip building costly messages
 * when a level is off.
 */
package gw.api.forms;

import gw.api.system.PCLoggerCategory;
import gw.lang.PublishInGosu;

@PublishInGosu
public class FormsLogger {

  public static void logInfo(String strMessage) {
    PCLoggerCategory.FORMS.info(strMessage);  }

  public static void logInfo(String strMessage, Throwable anError) {
    PCLoggerCategory.FORMS.info(strMessage, anError);  }

  /**
   * Checking this first avoids building a message string that would be dropped.
   */
  public static boolean isInfoEnabled() {
    return PCLoggerCategory.FORMS.isInfoEnabled();  }

  public static void logTrace(String strMessage) {
    PCLoggerCategory.FORMS.trace(strMessage);  }

  public static void logTrace(String strMessage, Throwable anError) {
    PCLoggerCategory.FORMS.trace(strMessage, anError);  }

  public static boolean isTraceEnabled() {
    return PCLoggerCategory.FORMS.isTraceEnabled();  }

  public static void logDebug(String strMessage) {
    PCLoggerCategory.FORMS.debug(strMessage);  }

  public static void logDebug(String strMessage, Throwable anError) {
    PCLoggerCategory.FORMS.debug(strMessage, anError);  }

  public static boolean isDebugEnabled() {
    return PCLoggerCategory.FORMS.isDebugEnabled();  }

  /**
   * Warnings go to the category's warn level.
   */
  public static void logWarning(String strMessage) {
    PCLoggerCategory.FORMS.warn(strMessage);  }

  public static void logWarning(String strMessage, Throwable anError) {
    PCLoggerCategory.FORMS.warn(strMessage, anError);  }

  /**
   * The error level has no matching enabled check here.
   */
  public static void logError(String strMessage) {
    PCLoggerCategory.FORMS.error(strMessage);  }

  public static void logError(String strMessage, Throwable anError) {
    PCLoggerCategory.FORMS.error(strMessage, anError);  }
}

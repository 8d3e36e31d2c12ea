/*
 * Static, Gosu-published helpers that forward a message, with or without a throwable, to the
 * FINANCIALS logger category at info, trace, debug, warning or error level. Info, trace and debug
 * each come with an is-enabled check so callers can test the level before building a message;
 * warning and error have no such check.
 */
package gw.api.domain.financials;

import gw.api.system.PCLoggerCategory;
import gw.lang.PublishInGosu;

@PublishInGosu
public class PCFinancialsLogger
{
  
  public static void logInfo(String strMessage) {
    PCLoggerCategory.FINANCIALS.info(strMessage);
  }
  
  public static void logInfo(String strMessage, Throwable throwable) {
    PCLoggerCategory.FINANCIALS.info(strMessage, throwable);
  }
  
  /**
   * Lets callers skip string building when info output is switched off.
   */
  public static boolean isInfoEnabled() {
    return PCLoggerCategory.FINANCIALS.isInfoEnabled();
  }
  
  public static void logTrace(String strMessage) {
    PCLoggerCategory.FINANCIALS.trace(strMessage);
  }
  
  public static void logTrace(String strMessage, Throwable throwable) {
    PCLoggerCategory.FINANCIALS.trace(strMessage, throwable);
  }
  
  public static boolean isTraceEnabled() {
    return PCLoggerCategory.FINANCIALS.isTraceEnabled();
  }

  public static void logDebug(String strMessage) {
    PCLoggerCategory.FINANCIALS.debug(strMessage);
  }
  
  public static void logDebug(String strMessage, Throwable throwable) {
    PCLoggerCategory.FINANCIALS.debug(strMessage, throwable);
  }
  
  public static boolean isDebugEnabled() {
    return PCLoggerCategory.FINANCIALS.isDebugEnabled();
  }
  
  /**
   * Warning maps onto the category's warn method.
   */
  public static void logWarning(String strMessage) {
    PCLoggerCategory.FINANCIALS.warn(strMessage);
  }
  
  public static void logWarning(String strMessage, Throwable throwable) {
    PCLoggerCategory.FINANCIALS.warn(strMessage, throwable);
  }

  public static void logError(String strMessage) {
    PCLoggerCategory.FINANCIALS.error(strMessage);
  }
  
  public static void logError(String strMessage, Throwable throwable) {
    PCLoggerCategory.FINANCIALS.error(strMessage, throwable);
  }

}

// Stand-in for the platform's generated typekey class ErrorCategory.
package typekey;

import gw.entity.TypeKeyBase;

import java.util.List;

public final class ErrorCategory extends TypeKeyBase {
  public static final ErrorCategory TC_DUPLICATEMESSAGE = new ErrorCategory("DuplicateMessage");
  public static final ErrorCategory TC_MESSAGETRANSPORTERROR = new ErrorCategory("MessageTransportError");
  public static final ErrorCategory TC_SYSTEMERROR = new ErrorCategory("SystemError");
  public static final ErrorCategory TC_UNKNOWNERROR = new ErrorCategory("UnknownError");

  private ErrorCategory(String code) {
    super(code);
  }

  public static ErrorCategory get(String code) {
    return get(ErrorCategory.class, code);
  }

  public static ErrorCategory getTypeKey(String code) {
    return get(ErrorCategory.class, code);
  }

  /**
   * The stub ignores includeRetired; the platform's getTypeKeys(false) omits retired typekeys.
   */
  public static List<ErrorCategory> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(ErrorCategory.class);
  }
}

// Stand-in for the platform's generated typekey class StartupPage.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StartupPage extends TypeKeyBase {
  public static final StartupPage TC_DESKTOPACTIVITIES = new StartupPage("DesktopActivities");
  public static final StartupPage TC_ACCOUNTSEARCH = new StartupPage("AccountSearch");
  public static final StartupPage TC_POLICYSEARCH = new StartupPage("PolicySearch");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<StartupPage> TYPE = new TypeListRef<>(StartupPage.class, FILTERS);

  private StartupPage(String code) {
    super(code);
  }

  public static StartupPage get(String code) {
    return get(StartupPage.class, code);
  }

  public static StartupPage getTypeKey(String code) {
    return get(StartupPage.class, code);
  }

  /**
   * The includeRetired flag is ignored here, unlike the platform's typekey, which omits retired
   * typecodes when it is false.
   */
  public static List<StartupPage> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(StartupPage.class);
  }
}

// Stand-in for the platform's generated typekey class AccountStatus.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AccountStatus extends TypeKeyBase {
  public static final AccountStatus TC_PENDING = new AccountStatus("Pending");
  public static final AccountStatus TC_ACTIVE = new AccountStatus("Active");
  public static final AccountStatus TC_WITHDRAWN = new AccountStatus("Withdrawn");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<AccountStatus> TYPE = new TypeListRef<>(AccountStatus.class, FILTERS);

  private AccountStatus(String code) {
    super(code);
  }

  public static AccountStatus get(String code) {
    return get(AccountStatus.class, code);
  }

  public static AccountStatus getTypeKey(String code) {
    return get(AccountStatus.class, code);
  }

  /**
   * The includeRetired argument is ignored in this stub, which returns every key it declares,
   * unlike the platform's method, where false leaves out retired keys.
   */
  public static List<AccountStatus> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(AccountStatus.class);
  }
}

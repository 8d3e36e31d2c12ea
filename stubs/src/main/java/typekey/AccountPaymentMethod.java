// Stand-in for the platform's generated typekey class AccountPaymentMethod.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AccountPaymentMethod extends TypeKeyBase {
  public static final AccountPaymentMethod TC_CREDITCARD = new AccountPaymentMethod("creditcard");
  public static final AccountPaymentMethod TC_ACH = new AccountPaymentMethod("ach");
  public static final AccountPaymentMethod TC_RESPONSIVE = new AccountPaymentMethod("responsive");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<AccountPaymentMethod> TYPE = new TypeListRef<>(AccountPaymentMethod.class, FILTERS);

  private AccountPaymentMethod(String code) {
    super(code);
  }

  public static AccountPaymentMethod get(String code) {
    return get(AccountPaymentMethod.class, code);
  }

  public static AccountPaymentMethod getTypeKey(String code) {
    return get(AccountPaymentMethod.class, code);
  }

  /**
   * The includeRetired argument is ignored in this stub, which returns every key it declares,
   * unlike the platform's method, where false leaves out retired keys.
   */
  public static List<AccountPaymentMethod> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(AccountPaymentMethod.class);
  }
}

// Stand-in for the platform's generated typekey class PaymentTransactionType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PaymentTransactionType extends TypeKeyBase {
  public static final PaymentTransactionType TC_SALE = new PaymentTransactionType("Sale");
  public static final PaymentTransactionType TC_REFUND = new PaymentTransactionType("Refund");
  public static final PaymentTransactionType TC_AUTHORIZATION = new PaymentTransactionType("Authorization");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<PaymentTransactionType> TYPE = new TypeListRef<>(PaymentTransactionType.class, FILTERS);

  private PaymentTransactionType(String code) {
    super(code);
  }

  public static PaymentTransactionType get(String code) {
    return get(PaymentTransactionType.class, code);
  }

  public static PaymentTransactionType getTypeKey(String code) {
    return get(PaymentTransactionType.class, code);
  }

  /**
   * The includeRetired flag is ignored in this stub; the platform's generated typekey omits
   * retired typecodes when it is false.
   */
  public static List<PaymentTransactionType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(PaymentTransactionType.class);
  }
}

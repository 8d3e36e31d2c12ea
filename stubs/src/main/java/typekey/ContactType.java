// Stand-in for the platform's generated typekey class ContactType.
package typekey;

import gw.entity.TypeKeyBase;
import gw.entity.TypeListRef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ContactType extends TypeKeyBase {
  public static final ContactType TC_COMPANY = new ContactType("company");
  public static final ContactType TC_PERSON = new ContactType("person");

  private static final Map<String, String[]> FILTERS = new HashMap<>();

  static {
  }

  public static final TypeListRef<ContactType> TYPE = new TypeListRef<>(ContactType.class, FILTERS);

  private ContactType(String code) {
    super(code);
  }

  public static ContactType get(String code) {
    return get(ContactType.class, code);
  }

  public static ContactType getTypeKey(String code) {
    return get(ContactType.class, code);
  }

  /**
   * The stub ignores includeRetired; the platform's getTypeKeys(false) omits retired typekeys.
   */
  public static List<ContactType> getTypeKeys(boolean includeRetired) {
    return getTypeKeys(ContactType.class);
  }
}

// Stand-in for the platform's logical-match key: a bean's values of the given fields, equal when
// all those values are equal.
package gw.api.logicalmatch;

import entity.KeyableBean;
import gw.entity.IEntityPropertyInfo;

import java.util.ArrayList;
import java.util.List;

public class AnonymousBeanKey {
  private final List<Object> _values = new ArrayList<>();

  public AnonymousBeanKey(KeyableBean bean, List<? extends IEntityPropertyInfo> fields) {
    for (IEntityPropertyInfo field : fields) {
      _values.add(bean.getFieldValue(field));
    }
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof AnonymousBeanKey && _values.equals(((AnonymousBeanKey) o)._values);
  }

  @Override
  public int hashCode() {
    return _values.hashCode();
  }

  @Override
  public String toString() {
    return _values.toString();
  }
}

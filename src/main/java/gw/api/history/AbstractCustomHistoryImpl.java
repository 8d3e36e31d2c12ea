/*
 * Base class for custom history creators. The four-argument create delegates to the subclass's
 * two-argument create, then stamps the original and new values on the History it returns.
 */
package gw.api.history;

import entity.History;

import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.reflect.IType;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.concurrent.Callable;

import manifold.internal.runtime.Bootstrap;

import typekey.CustomHistoryType;

public abstract class AbstractCustomHistoryImpl implements CustomHistory, IGosuClassObject {

  static {
    Bootstrap.init();
  }

  @Override
  public History createCustomHistoryEvent(CustomHistoryType customEventType, Callable<String> history, String originalValue, String newValue) {
    // The subclass supplies the entity links, user, timestamp and description; this method adds
    // only the value pair.
    History hist = createCustomHistoryEvent(customEventType, history);
    hist.setOriginalValue(originalValue);
    hist.setNewValue(newValue);
    return hist;
  }

  @Override
  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}

// Stand-in for the platform's generated delegation of the CustomHistory entity interface: an entity
// that implements it hands each call to the product's implementation made for that entity.
package entity;

import gw.api.history.CustomHistory;

import java.util.concurrent.Callable;

import typekey.CustomHistoryType;

public interface CustomHistoryDelegate extends CustomHistory {
  /** The product's CustomHistory implementation for this entity. */
  CustomHistory customHistoryImpl();

  @Override
  default History createCustomHistoryEvent(CustomHistoryType type, Callable<String> description) {
    return customHistoryImpl().createCustomHistoryEvent(type, description);
  }

  @Override
  default History createCustomHistoryEvent(CustomHistoryType type, Callable<String> description, String originalValue, String newValue) {
    return customHistoryImpl().createCustomHistoryEvent(type, description, originalValue, newValue);
  }
}

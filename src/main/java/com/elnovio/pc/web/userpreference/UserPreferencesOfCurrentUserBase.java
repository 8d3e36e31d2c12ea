package com.elnovio.pc.web.userpreference;

import com.elnovio.pl.system.dependency.PLDependencies;

import entity.User;

import gw.pl.persistence.core.Bundle;
import gw.transaction.Transaction;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * The current user's preferences, by preference key and name. They are kept on the user in the
 * store; this object reads a copy when it is made, and changes reach the store only on
 * {@link #commitUserPreferences()}.
 */
public abstract class UserPreferencesOfCurrentUserBase {
  private final User _user;
  private final Map<String, Map<String, Object>> _preferences = new HashMap<>();

  protected UserPreferencesOfCurrentUserBase() {
    _user = PLDependencies.getCommonDependencies().getCurrentUser();
    if (_user == null) {
      throw new IllegalStateException("User preferences need a current user");
    }
    Map<String, Map<String, Object>> stored = _user.getUserPreferences();
    if (stored != null) {
      stored.forEach((key, values) -> _preferences.put(key, new HashMap<>(values)));
    }
  }

  /**
   * The value of the preference, empty when it is unset or was set to null.
   */
  protected Optional<Object> getUserPreference(String preferenceKey, String preferenceName) {
    Map<String, Object> values = _preferences.get(preferenceKey);
    return Optional.ofNullable(values == null ? null : values.get(preferenceName));
  }

  protected <T> void setUserPreference(String preferenceKey, String preferenceName, T value) {
    _preferences.computeIfAbsent(preferenceKey, key -> new HashMap<>()).put(preferenceName, value);
  }

  /**
   * Stores the preferences on the user, in a bundle of their own.
   */
  public void commitUserPreferences() {
    Bundle bundle = Transaction.newBundle();
    User user = bundle.add(_user);
    Map<String, Map<String, Object>> copy = new HashMap<>();
    _preferences.forEach((key, values) -> copy.put(key, new HashMap<>(values)));
    user.setUserPreferences(copy);
    bundle.commit();
  }
}

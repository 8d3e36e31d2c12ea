// Stand-in for the platform's exception whose message is shown to the user.
package com.elnovio.pl.web.controller;

import com.elnovio.pl.system.locale.DisplayKey;

public class UserDisplayableException extends RuntimeException {
  public UserDisplayableException(DisplayKey key, Object[] args) {
    super(key.localize(args));
  }

  public UserDisplayableException(String message) {
    super(message);
  }

  public UserDisplayableException(DisplayKey key) {
    super(key.localize());
  }

  public UserDisplayableException(DisplayKey key, Object arg) {
    super(key.localize(arg));
  }

  public UserDisplayableException(DisplayKey key, Object arg1, Object arg2) {
    super(key.localize(arg1, arg2));
  }

  public UserDisplayableException(DisplayKey key, Throwable cause) {
    super(key.localize(), cause);
  }
}

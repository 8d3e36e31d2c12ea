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
}

// Stand-in for the platform's web session: the state of one signed-in user's browser session,
// with its navigator.
package com.elnovio.pl.web.controller;

import com.elnovio.pl.web.navigation.Navigator;
import com.elnovio.pl.web.navigation.NavigatorImpl;

public class WebSession {
  private final Navigator _navigator;

  protected WebSession() {
    this(new NavigatorImpl());
  }

  protected WebSession(Navigator navigator) {
    _navigator = navigator;
  }

  public Navigator getNavigator() {
    return _navigator;
  }
}

// Stand-in for the platform's root widget of a location, with the page's message area.
package com.elnovio.pl.web.widget;

public class LocationWidget extends Widget {
  private final WebMessageContext _messages = new WebMessageContext();

  public WebMessageContext getWebMessageContext() {
    return _messages;
  }
}

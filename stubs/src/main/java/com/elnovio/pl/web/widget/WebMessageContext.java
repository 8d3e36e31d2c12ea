// Stand-in for the platform's message area of a page: the messages added, in order.
package com.elnovio.pl.web.widget;

import java.util.ArrayList;
import java.util.List;

public class WebMessageContext {
  private final List<WebMessage> _messages = new ArrayList<>();

  public void addMessage(WebMessage message) {
    _messages.add(message);
  }

  public List<WebMessage> getMessages() {
    return _messages;
  }
}

// Stand-in for the platform's web controller: its request handlers, and for each request served
// on a thread, the web session the registered session factory gives (whose navigator serves it).
package com.elnovio.pl.web.controller;

import com.elnovio.pl.system.dependency.PLDependencies;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class WebControllerImpl implements WebController {
  private final List<Object> _requestHandlers = new ArrayList<>();
  private final ThreadLocal<WebSession> _session = new ThreadLocal<>();

  public WebControllerImpl() {
    addProductSpecificRequestHandlers();
  }

  /** The product adds its own request handlers here. */
  protected void addProductSpecificRequestHandlers() {
  }

  protected void addRequestHandler(Object handler) {
    _requestHandlers.add(handler);
  }

  public List<Object> getRequestHandlers() {
    return _requestHandlers;
  }

  /** Starts serving a request on this thread, in the web session the session factory gives. */
  public WebSession beginRequest(HttpServletRequest request) {
    WebSession session = PLDependencies.getWebSessionFactory().getOrCreateWebSession(request);
    _session.set(session);
    PLDependencies.setNavigator(session.getNavigator());
    return session;
  }

  public void endRequest() {
    _session.remove();
  }

  @Override
  public WebSession getSession() {
    return _session.get();
  }
}

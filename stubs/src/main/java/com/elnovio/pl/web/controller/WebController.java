// Stand-in for the platform's WebController: the web session of the request being served.
package com.elnovio.pl.web.controller;

public interface WebController {
  /** The web session of the current request, or null outside a request. */
  WebSession getSession();
}

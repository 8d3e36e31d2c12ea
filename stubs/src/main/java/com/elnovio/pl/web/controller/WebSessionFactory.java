// Stand-in for the platform's web session factory.
package com.elnovio.pl.web.controller;

import javax.servlet.http.HttpServletRequest;

public interface WebSessionFactory {
  WebSession getOrCreateWebSession(HttpServletRequest request);
}

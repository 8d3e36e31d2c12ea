/*
 * Supplies sessions to the platform: init registers this factory, and getOrCreateWebSession
 * returns a new PCWebSession on each call without reading the request.
 */
package com.elnovio.pc.web.controller;

import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.web.controller.WebSession;
import com.elnovio.pl.web.controller.WebSessionFactory;

import javax.servlet.http.HttpServletRequest;

public class PCWebSessionFactoryImpl implements WebSessionFactory {

  public static void init() {
    PLDependencies.setWebSessionFactory(new PCWebSessionFactoryImpl());
  }

  public WebSession getOrCreateWebSession(HttpServletRequest request) {
    return new PCWebSession();
  }

}

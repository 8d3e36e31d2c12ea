/*
 * Web controller that adds the heat map content handler as its product-specific request handler;
 * init installs one instance through PLDependencies.
 */
package com.elnovio.pc.web.controller;

import com.elnovio.heatmap.HeatMapContentHandler;
import com.elnovio.pl.system.dependency.PLDependencies;
import com.elnovio.pl.web.controller.WebControllerImpl;

public class PCWebControllerImpl extends WebControllerImpl {
  protected void addProductSpecificRequestHandlers() {
    addRequestHandler(new HeatMapContentHandler());
  }

  public static void init() {
    PLDependencies.setWebController(new PCWebControllerImpl());
  }
}

// Stand-in for the platform's heat-map content handler: keeps the service parameters it is given.
package com.elnovio.heatmap;

import gw.api.system.StringParameterKey;

public class HeatMapContentHandler {
  private static StringParameterKey _serviceTemplate;
  private static StringParameterKey _credential;

  public static void setConfigParameters(StringParameterKey serviceTemplate, StringParameterKey credential) {
    _serviceTemplate = serviceTemplate;
    _credential = credential;
  }

  public static StringParameterKey getServiceTemplate() {
    return _serviceTemplate;
  }
}

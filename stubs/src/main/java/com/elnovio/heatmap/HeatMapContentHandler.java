// Stand-in for the platform's heat-map content handler: the heat-map service is outside this slice,
// so nothing reads the service parameters it is given.
package com.elnovio.heatmap;

import gw.api.system.StringParameterKey;

public class HeatMapContentHandler {
  public static void setConfigParameters(StringParameterKey serviceTemplate, StringParameterKey credential) {
  }

}

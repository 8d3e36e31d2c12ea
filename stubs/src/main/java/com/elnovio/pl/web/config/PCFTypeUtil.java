// Stand-in for the platform's page type helpers: the root widget of a location.
package com.elnovio.pl.web.config;

import com.elnovio.pl.web.widget.LocationWidget;

import pcf.api.Location;

public class PCFTypeUtil {
  public static LocationWidget getLocationWidget(Location location) {
    return location.getLocationWidget();
  }
}

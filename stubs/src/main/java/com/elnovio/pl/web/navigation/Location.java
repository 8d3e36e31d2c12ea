// Stand-in for the platform's location (an open page): where it was opened to, its widgets and
// whether its model still holds.
package com.elnovio.pl.web.navigation;

import com.elnovio.pl.web.panel.InfoBarWidget;
import com.elnovio.pl.web.widget.LocationWidget;

public class Location implements pcf.api.Location {
  private final Destination _destination;
  private final LocationWidget _widget = new LocationWidget();
  private InfoBarWidget _infoBar;
  private boolean _modelValid = true;

  public Location(Destination destination) {
    _destination = destination;
  }

  public String getName() {
    return _destination.getName();
  }

  public Object[] getArgs() {
    return _destination.getArgs();
  }

  @Override
  public LocationWidget getLocationWidget() {
    return _widget;
  }

  public InfoBarWidget getInfoBar() {
    return _infoBar;
  }

  public void setInfoBar(InfoBarWidget infoBar) {
    _infoBar = infoBar;
  }

  /** False when the page's data was changed elsewhere since it was opened. */
  public boolean reValidateModel() {
    return _modelValid;
  }

  public void invalidateModel() {
    _modelValid = false;
  }
}

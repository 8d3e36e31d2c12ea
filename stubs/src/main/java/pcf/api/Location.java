// Stand-in for the platform's page-side view of a location: its root widget.
package pcf.api;

import com.elnovio.pl.web.widget.LocationWidget;

public interface Location {
  LocationWidget getLocationWidget();
}

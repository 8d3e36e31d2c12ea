// Stand-in for the generated page ActivitySearch: a search panel over activities.
package pcf;

import com.elnovio.pl.web.navigation.Destination;
import com.elnovio.pl.web.navigation.Location;
import com.elnovio.pl.web.search.SearchPanelWidget;

public class ActivitySearch extends Location {
  public ActivitySearch(Destination destination) {
    super(destination);
    getLocationWidget().addChild(new SearchPanelWidget());
  }
}

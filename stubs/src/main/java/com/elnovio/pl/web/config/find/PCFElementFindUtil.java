// Stand-in for the platform's widget search: walks a page's widget tree, depth first.
package com.elnovio.pl.web.config.find;

import com.elnovio.pl.web.navigation.Location;
import com.elnovio.pl.web.widget.Widget;

import java.util.ArrayList;
import java.util.List;

public class PCFElementFindUtil {
  public static List<Widget> findDescendentsByCriteria(Widget root, FindCriteria criteria) {
    List<Widget> found = new ArrayList<>();
    for (Widget child : root.getChildren()) {
      if (criteria.matches(child)) {
        found.add(child);
      }
      found.addAll(findDescendentsByCriteria(child, criteria));
    }
    return found;
  }

  /** The first descendant that meets the criteria, or null. */
  public static Widget findDescendantByCriteria(Widget root, FindCriteria criteria) {
    List<Widget> found = findDescendentsByCriteria(root, criteria);
    return found.isEmpty() ? null : found.get(0);
  }

  /** The first widget of the class on the location's page, or null. */
  public static Widget findDescendentByClass(Location location, Class<?> widgetClass) {
    List<Widget> found = findDescendentsByCriteria(location.getLocationWidget(), widgetClass::isInstance);
    return found.isEmpty() ? null : found.get(0);
  }
}

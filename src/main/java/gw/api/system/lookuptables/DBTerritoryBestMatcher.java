/*
 * Narrows a query result of DBTerritory rows to those BestMatcher picks for a given postal code
 * and city, and returns them as a query result again. The rows are first copied into a list, then
 * matched on two property dimensions, and the result is wrapped in a ListQueryProcessor.
 */
package gw.api.system.lookuptables;

import com.elnovio.pc.system.PropertyBasedDimension;
import com.elnovio.pc.system.lookuptables.BestMatcher;
import com.elnovio.pl.system.database.impl.ListQueryProcessor;

import entity.DBTerritory;

import gw.api.database.IQueryBeanResult;
import gw.lang.PublishInGosu;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

@PublishInGosu
public class DBTerritoryBestMatcher {
  public IQueryBeanResult findBestMatch(IQueryBeanResult<DBTerritory> territories, String postalCode, String city) {
    List<PropertyBasedDimension> dimensions = new LinkedList<PropertyBasedDimension>();
    // Postal code is added before city, and BestMatcher receives the dimensions in that order.
    dimensions.add(new PropertyBasedDimension(DBTerritory.POSTALCODE_PROP.get(), postalCode));
    dimensions.add(new PropertyBasedDimension(DBTerritory.CITY_PROP.get(), city));

    // The list's starting capacity comes from getCount, so copying the rows does not grow it.
    List<DBTerritory> beans = new ArrayList<DBTerritory>(territories.getCount());
    for (Iterator<DBTerritory> i = territories.iterator(); i.hasNext();) {
      beans.add(i.next());
    }
    BestMatcher<DBTerritory> matcher = new BestMatcher<DBTerritory>(dimensions);
    beans = matcher.findBestMatch(beans);
    return new ListQueryProcessor<DBTerritory>(beans, DBTerritory.TYPE.get());
  }
}

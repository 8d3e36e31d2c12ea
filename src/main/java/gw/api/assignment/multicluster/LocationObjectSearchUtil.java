package gw.api.assignment.multicluster;

import com.elnovio.pl.system.locale.DisplayKey;
import com.elnovio.pl.web.config.PCFTypeUtil;
import com.elnovio.pl.web.config.find.PCFElementFindUtil;
import com.elnovio.pl.web.controller.UserDisplayableException;
import com.elnovio.pl.web.iterator.IteratorEntryWidget;
import com.elnovio.pl.web.iterator.IteratorOfTypeFindCriteria;
import com.elnovio.pl.web.iterator.IteratorWidget;

import gw.lang.PublishInGosu;
import gw.lang.reflect.IType;

import java.util.Arrays;

import org.apache.commons.lang.ArrayUtils;

import pcf.api.Location;

/**
 * PCF widget utility class.
 */
@PublishInGosu
public class LocationObjectSearchUtil {

    /**
     * Finds object on a Location for a given entity type
     *
     * @param location  Page Location
     * @param etype     Entity type
     * @return array where the searched element found, otherwise returns an empty array
     */
    public static Object[] findByType(Location location, IType etype) {
        // The first iterator widget on the page whose entries match etype is used; if none
        // matches, the result is null.
        IteratorWidget iteratorWidget = (IteratorWidget) PCFElementFindUtil.findDescendantByCriteria(
                PCFTypeUtil.getLocationWidget(location),
                new IteratorOfTypeFindCriteria(etype)
        );
        // A missing iterator and an iterator with no entries are handled the same way.
        IteratorEntryWidget[] entries = iteratorWidget == null ? null : iteratorWidget.getEntries();
        if (entries != null) {
            // The array is built from etype rather than Object, so callers can treat it as an
            // array of that type. Every entry value must be an instance of etype.
            return Arrays.stream(entries)
                    .map(IteratorEntryWidget::getValue)
                    .toArray(
                        (size) -> (Object[]) etype.makeArrayInstance(size)
                    );
        }
        // When nothing is found, an empty array of the same type is returned, never null.
        return (Object[]) etype.makeArrayInstance(0);
    }

    /**
     * Finds object on a Location for a given entity type
     *
     * @param location  Page Location
     * @param etype     Entity type
     * @param errorMessageCode  if nothing found we can provide a custom error message
     * @return array where the searched element found
     */
    public static Object[] findByType(Location location, IType etype, String errorMessageCode) {
        // ArrayUtils.isEmpty is true for both null and zero-length arrays, so either case raises
        // the display-key error.
        Object[] foundObjects = findByType(location, etype);

        if (ArrayUtils.isEmpty(foundObjects)) {
            throw new UserDisplayableException(
                    new DisplayKey(errorMessageCode)
            );
        }

        return foundObjects;
    }
}

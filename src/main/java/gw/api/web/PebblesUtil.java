/*
 * Posts text messages onto the web message context of the widget behind a PCF location, and can
 * invalidate iterator data below a location. Three of the methods differ only in the severity
 * (warning, error, info) given to each message in a list. Another wraps a single message in a
 * DisplayableException. Every add method rejects a null location first, then looks up the location
 * widget again for each message.
 */
package gw.api.web;

import com.elnovio.pl.web.config.PCFTypeUtil;
import com.elnovio.pl.web.config.find.PCFElementFindUtil;
import com.elnovio.pl.web.iterator.IteratorOfTypeFindCriteria;
import com.elnovio.pl.web.iterator.IteratorWidget;
import com.elnovio.pl.web.widget.WebMessage;

import gw.api.util.DisplayableException;
import gw.lang.reflect.IType;
import gw.pl.util.ArgCheck;

import java.util.List;

import pcf.api.Location;

public class PebblesUtil {
  public static void addWebMessages(Location location, List<String> messages) {
    ArgCheck.nonNull(location, "location");
    // An empty list adds nothing. A null list throws NullPointerException once the location check
    // has passed.
    for (String message : messages) {
      WebMessage webMessage = new WebMessage(null, WebMessage.Severity.WARNING, message);
      PCFTypeUtil.getLocationWidget(location).getWebMessageContext().addMessage(webMessage);
    }
  }

  public static void addWebErrorMessages(Location location, List<String> messages) {
    ArgCheck.nonNull(location, "location");
    for (String message : messages) {
      WebMessage webMessage = new WebMessage(null, WebMessage.Severity.ERROR, message);
      PCFTypeUtil.getLocationWidget(location).getWebMessageContext().addMessage(webMessage);
    }
  }

  public static void addWebInfoMessages(Location location, List<String> messages) {
    ArgCheck.nonNull(location, "location");
    for (String message : messages) {
      WebMessage webMessage = new WebMessage(null, WebMessage.Severity.INFO, message);
      PCFTypeUtil.getLocationWidget(location).getWebMessageContext().addMessage(webMessage);
    }
  }


  public static void addUserDisplayableWebMessages(Location location, String message) {
    ArgCheck.nonNull(location, "location");
    // The message goes in as a DisplayableException rather than with an explicit severity.
    PCFTypeUtil.getLocationWidget(location).getWebMessageContext().addMessage(
        new WebMessage(null, new DisplayableException(message)));
  }

  /**
   * Invalidates the data of all iterators of the given type found below the given location.
   */
  @Deprecated
  public static void invalidateIterators(Location location, IType iteratorType) {
    // Unlike the add methods, this one does not null-check the location.
    List iterators = PCFElementFindUtil.findDescendentsByCriteria(
        PCFTypeUtil.getLocationWidget(location),
        new IteratorOfTypeFindCriteria(iteratorType));
    for (Object iterator : iterators) {
      // Each match is cast to IteratorWidget, so any other element here would throw
      // ClassCastException.
      IteratorWidget iw = (IteratorWidget) iterator;
      iw.invalidateIteratorData();
    }
  }
}

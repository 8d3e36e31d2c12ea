// Stand-in for the platform's XML dateTime value (xsd:dateTime text).
package gw.xml.date;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Wraps an XMLGregorianCalendar, whose toXMLFormat gives the text; dropping the time zone leaves
 * its field undefined.
 */
public class XmlDateTime {
  private final XMLGregorianCalendar _value;

  public XmlDateTime(String text) {
    _value = factory().newXMLGregorianCalendar(text);
  }

  /** The calendar's time, with its time zone or without. */
  public XmlDateTime(Calendar calendar, boolean withTimeZone) {
    GregorianCalendar gregorian = new GregorianCalendar(calendar.getTimeZone());
    gregorian.setTimeInMillis(calendar.getTimeInMillis());
    _value = factory().newXMLGregorianCalendar(gregorian);
    if (!withTimeZone) {
      _value.setTimezone(DatatypeConstants.FIELD_UNDEFINED);
    }
  }

  public Calendar toCalendar() {
    return _value.toGregorianCalendar();
  }

  @Override
  public String toString() {
    return _value.toXMLFormat();
  }

  private static DatatypeFactory factory() {
    try {
      return DatatypeFactory.newInstance();
    } catch (DatatypeConfigurationException e) {
      throw new IllegalStateException(e);
    }
  }
}

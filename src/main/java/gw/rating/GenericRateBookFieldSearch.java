package gw.rating;

import gw.lang.reflect.gs.IGosuClassObject;

/**
 * Marker values for rate book fields that are not tied to a specific policy line or offering.
 */
public interface GenericRateBookFieldSearch extends IGosuClassObject {

  /**
   * Both markers hold the same text, so a generic line code and a generic offering code compare
   * equal.
   */
  String GENERIC_POLICY_LINE_CODE = "(generic)";
  String GENERIC_OFFERING_CODE = "(generic)";

}

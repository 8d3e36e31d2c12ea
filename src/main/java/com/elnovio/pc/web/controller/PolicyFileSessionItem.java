package com.elnovio.pc.web.controller;

import com.elnovio.pc.web.navigation.PCConstructors;
import com.elnovio.pl.web.navigation.Location;

import entity.PolicyPeriod;

import gw.api.locale.DisplayKey;
import gw.pl.util.webservices.GWRemotable;
import gw.xml.date.XmlDateTime;
import gw.xml.parser2.BasicXMLNodeFactory;
import gw.xml.parser2.PLXMLNode;
import gw.xml.parser2.PLXMLParser;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * a session item for PolicyFile.
 */
public class PolicyFileSessionItem extends SessionItem {
  private static final String POLICY_NUMBER_SYMBOL = "policyNumber";
  private static final String EFFECTIVE_DATE_SYMBOL = "effectiveDate";
  private static final String LABEL_SYMBOL = "label";
  /**
   * abbreviate counts the "..." in this width. A 30-character name becomes its first 20 characters
   * plus "...".
   */
  private static final int INSURED_NAME_MAX_LENGTH = 23;
  protected final PolicyFileSessionItemData _itemData;

  /**
   * creates PolicyFileSessionItem object from given PolicyPeriod
   *
   * @param policyPeriod given policyPeriod
   */
  public PolicyFileSessionItem(PolicyPeriod policyPeriod) {
    _itemData = populateFieldsFromPeriod(policyPeriod);
  }

  protected PolicyFileSessionItem(PolicyFileSessionItemData policyFileSessionItemData) {
    _itemData = policyFileSessionItemData;
  }

  /**
   * creates new session item from user preferences
   *
   * @param serializedForm user preference string
   * @throws Exception if any
   */
  public PolicyFileSessionItem(String serializedForm) throws Exception {
    _itemData = new PolicyFileSessionItemData();

    // Reads back the element produced by serialize(). Only the attributes are used, so the element
    // name does not matter here.
    PLXMLNode node = (PLXMLNode) new PLXMLParser(BasicXMLNodeFactory.INSTANCE).parseString(serializedForm, null);
    _itemData._policyNumber = node.getAttributeValue(POLICY_NUMBER_SYMBOL);
    // A missing or unparsable date throws. loadList catches this and skips the entry.
    _itemData._effectiveDate = new XmlDateTime(node.getAttributeValue(EFFECTIVE_DATE_SYMBOL)).toCalendar().getTime();
    _itemData._label = node.getAttributeValue(LABEL_SYMBOL);
  }

  /**
   * The key is the policy number alone. Two periods of one policy share a slot, and the later add
   * replaces the earlier one.
   */
  public String getKey() {
    return _itemData._policyNumber;
  }

  /**
   * serialize session item to string, that can be saved into user preferences
   *
   * @return represents the contents of the page
   */
  public String serialize() {
    // The element is named after the runtime class, so a subclass writes its own element name.
    PLXMLNode item = new PLXMLNode(getClass().getSimpleName());
    item.setAttributeValue(POLICY_NUMBER_SYMBOL, _itemData._policyNumber);
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(_itemData._effectiveDate);
    // The date is serialized through a Calendar in the default time zone. The constructor reads it
    // back with XmlDateTime.
    item.setAttributeValue(EFFECTIVE_DATE_SYMBOL, new XmlDateTime(calendar, true).toString());
    item.setAttributeValue(LABEL_SYMBOL, _itemData._label);
    return item.asUTFString();
  }

  public Location moveToDestination() {
    return PCConstructors.PolicyFileForward.getDestination(_itemData._policyNumber, _itemData._effectiveDate).go();
  }

  /**
   * gets label to be shown as recently viewed link in PC
   *
   * @return string to be shown
   */
  public String getLabel() {
    return _itemData._label;
  }

  /**
   * @return The policy number corresponding to this policy file session item.
   */
  String getPolicyNumber() {
    return _itemData._policyNumber;
  }

  /**
   * called from constructor for creating new PolicyFileSessionItem from candidate
   *
   * @param period given candidate
   * @return populated data holder
   */
  private PolicyFileSessionItemData populateFieldsFromPeriod(PolicyPeriod period) {
    PolicyFileSessionItemData itemData = new PolicyFileSessionItemData();
    itemData._policyNumber = period.getPolicyNumber();
    // Uses the edit effective date, and navigation later returns to that same date.
    itemData._effectiveDate = period.getEditEffectiveDate();
    String insuredName = StringUtils.abbreviate(period.getPrimaryInsuredName(), INSURED_NAME_MAX_LENGTH);
    // The label is fixed when the item is created. Later changes to the insured name show only
    // after the period is added again.
    itemData._label = DisplayKey.get("Java.PolicySessionItem.Label", period.getPolicyNumber(), insuredName);
    return itemData;
  }

  /**
   * Data holder class.
   */
  public static final class PolicyFileSessionItemData implements GWRemotable {
    public String _policyNumber;
    public Date _effectiveDate;
    public String _label;

    public String getPolicyNumber() {
      return _policyNumber;
    }

    public void setPolicyNumber(String policyNumber) {
      _policyNumber = policyNumber;
    }

    public Date getEffectiveDate() {
      return _effectiveDate;
    }

    public void setEffectiveDate(Date effectiveDate) {
      _effectiveDate = effectiveDate;
    }

    public String getLabel() {
      return _label;
    }

    public void setLabel(String label) {
      _label = label;
    }
  }
}

/*
 * Per-user web session state: the policy and job, account and contact lists, the last producer
 * selection and a string settings map. Each list is created on first access, federated or plain
 * depending on the EnableFederatedData setting at that moment.
 */
package com.elnovio.pc.web.controller;

import com.elnovio.pl.web.controller.WebSession;
import com.elnovio.pl.web.navigation.Navigator;

import entity.ProducerSelection;

import gw.api.system.PCConfigParameters;

import java.util.HashMap;
import java.util.Map;

public class PCWebSession extends WebSession {
  private PolicyAndJobList _policyAndJobList;
  private AccountList _accountList;
  private ContactList _contactList;
  private ProducerSelection _mostRecentProducerSelection;
  private Map<String, String> _settingsMap;

  protected PCWebSession() {
  }

  protected PCWebSession(Navigator nav) {
    super(nav);
  }

  public PolicyAndJobList getPolicyAndJobList() {
    if (_policyAndJobList == null) {
      // The mode is read only when the list is first created; a later change to the setting does
      // not swap a list this session already holds.
      _policyAndJobList = isFederatedMode() ? new FederatedPolicyAndJobList() : new PolicyAndJobList();
    }
    return _policyAndJobList;
  }

  public AccountList getAccountList() {
    if (_accountList == null) {
      _accountList = isFederatedMode() ? new FederatedAccountList() : new AccountList();
    }
    return _accountList;
  }

  public ContactList getContactList() {
    if (_contactList == null) {
      _contactList = isFederatedMode() ? new FederatedContactList() : new ContactList();
    }
    return _contactList;
  }

  public ProducerSelection getMostRecentProducerSelection() {
    return _mostRecentProducerSelection;
  }

  public void setMostRecentProducerSelection(ProducerSelection mostRecentProducerSelection) {
    _mostRecentProducerSelection = mostRecentProducerSelection;
  }

  public String getSetting(String setting) {
    if (_settingsMap == null)
      return null;

    // A missing key and a key stored with a null value both give null.
    if (_settingsMap.containsKey(setting))
      return _settingsMap.get(setting);
    else
      return null;
  }

  public void putSetting(String setting, String value) {
    // The map is created on the first write, so getSetting must handle it being absent.
    if (_settingsMap == null) {
      _settingsMap = new HashMap<String, String>();
    }

    _settingsMap.put(setting, value);
  }

  private boolean isFederatedMode() {
    return PCConfigParameters.EnableFederatedData.getValue();
  }

}

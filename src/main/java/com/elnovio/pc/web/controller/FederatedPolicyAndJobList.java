/*
 * Plugs the federated item types into the inherited policy-and-job list: entries built from
 * entities become federated items, and stored strings are parsed as JSON through each type's
 * deserialize. getItems reloads the list on every call.
 */
package com.elnovio.pc.web.controller;

import entity.Job;
import entity.PolicyPeriod;

import org.jetbrains.annotations.NotNull;

public class FederatedPolicyAndJobList
    extends PolicyAndJobList
{
  public FederatedPolicyAndJobList() { }

  @NotNull
  @Override
  protected FederatedJobSessionItem createJobSessionItem(Job job)
  {
    return new FederatedJobSessionItem(job);
  }

  @NotNull
  @Override
  protected FederatedPolicyFileSessionItem createPolicySessionItem(PolicyPeriod policyPeriod)
  {
    return new FederatedPolicyFileSessionItem(policyPeriod);
  }

  @NotNull
  @Override
  protected SessionItem createPolicyFileSessionItem(String itemInfo)
  {
    // Expects the JSON written by FederatedPolicyFileSessionItem.serialize; any other form is
    // rethrown as a RuntimeException.
    return FederatedPolicyFileSessionItem.deserialize(itemInfo);
  }

  @NotNull
  @Override
  protected SessionItem createJobSessionItem(String itemInfo)
  {
    return FederatedJobSessionItem.deserialize(itemInfo);
  }

  @Override
  public SessionItem[] getItems()
  {
    // Reload the list before returning its items.
    loadList();

    return super.getItems();
  }
}

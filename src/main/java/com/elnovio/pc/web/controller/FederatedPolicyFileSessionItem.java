/*
 * Represents a recently viewed policy period as a session entry that also keeps the owning
 * policy's public ID, used to navigate through the federated policy forward location. serialize
 * wraps the inherited item data and the public ID in a JSON DTO and deserialize rebuilds the item
 * from it, so both depend on the DTO's field names. Equality and hashing add the public ID to the
 * inherited comparison.
 */
package com.elnovio.pc.web.controller;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.elnovio.pl.web.navigation.Destination;
import com.elnovio.pl.web.navigation.Location;
import com.elnovio.pl.web.navigation.LocationConstructor;

import entity.PolicyPeriod;

import java.util.Objects;

/**
 * A PolicyFileSessionItem that also keeps the public ID of the Policy.
 */
public class FederatedPolicyFileSessionItem
    extends PolicyFileSessionItem
{
  private static final ObjectMapper mapper = new ObjectMapper();
  private static final FederatedPolicyForwardConstructor FederatedPolicyForward = new FederatedPolicyForwardConstructor();
  private final String _policyPublicId;

  public FederatedPolicyFileSessionItem(PolicyPeriod policyPeriod)
  {
    super(policyPeriod);
    _policyPublicId = policyPeriod.getPolicy().getPublicID();
  }

  private FederatedPolicyFileSessionItem(PolicyFileSessionItemData policyFileSessionItemData, String policyPublicId)
  {
    super(policyFileSessionItemData);
    _policyPublicId = policyPublicId;
  }

  public static SessionItem deserialize(String serializedForm)
  {

    try
    {
      // Parses the string written by serialize; any failure, including text that is not JSON, is
      // caught as Exception and rethrown unchecked.
      PolicyFileInfoDTO policyFileInfoDTO = mapper.readValue(serializedForm, PolicyFileInfoDTO.class);
      return new FederatedPolicyFileSessionItem(policyFileInfoDTO.itemData, policyFileInfoDTO.publicId);
    } catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  @Override
  public String serialize()
  {
    try
    {
      // _itemData is the inherited item data, written as a nested object under itemData beside the
      // public ID.
      return mapper.writeValueAsString(new PolicyFileInfoDTO(_itemData, _policyPublicId));
    } catch (JsonProcessingException e)
    {
      throw new RuntimeException("Could not serialize PolicyFileSessionItem", e);
    }
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (!(o instanceof FederatedPolicyFileSessionItem))
    {
      return false;
    }
    if (!super.equals(o))
    {
      return false;
    }
    FederatedPolicyFileSessionItem that = (FederatedPolicyFileSessionItem) o;
    return Objects.equals(_policyPublicId, that._policyPublicId);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(super.hashCode(), _policyPublicId);
  }

  /**
   * Field visibility ANY lets Jackson read and write these package-private fields without getters
   * or setters.
   */
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
  private static class PolicyFileInfoDTO
  {

    PolicyFileSessionItemData itemData;
    String publicId; // public ID of the Policy

    /**
     * Jackson calls this no-argument constructor to create the DTO before filling its fields on
     * read.
     */
    public PolicyFileInfoDTO()
    {
    }

    PolicyFileInfoDTO(
        PolicyFileSessionItemData itemData, String publicId)
    {
      this.itemData = itemData;
      this.publicId = publicId;
    }
  }

  @Override
  public Location moveToDestination()
  {
    // The policy public ID goes first and getKey() second, in the parameter the constructor names
    // policyNumber.
    return FederatedPolicyForward.getDestination(_policyPublicId, getKey()).push();
  }

  public static class FederatedPolicyForwardConstructor extends LocationConstructor
  {
    FederatedPolicyForwardConstructor() {
      super ("FederatedPolicyForward");
    }

    public Destination getDestination(String policyPublicId, String policyNumber)
    {
      return createDestination(new Object[] {policyPublicId, policyNumber});
    }
  }
}

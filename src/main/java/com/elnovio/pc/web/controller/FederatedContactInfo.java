/*
 * Represents a recently viewed contact that may live on another shard, keeping its public ID and a
 * shard ID next to the inherited key and label. serialize writes all four values as JSON through
 * the nested DTO and deserialize reads them back, so both depend on the DTO's field names.
 * moveToDestination turns the public ID and shard ID into a pushed navigation location, and
 * equality and hashing include both IDs so otherwise equal entries from different shards stay
 * distinct.
 */
package com.elnovio.pc.web.controller;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.elnovio.pl.web.navigation.Destination;
import com.elnovio.pl.web.navigation.Location;
import com.elnovio.pl.web.navigation.LocationConstructor;

import entity.Contact;

import gw.api.system.PLConfigParameters;

import java.io.IOException;
import java.util.Objects;

public class FederatedContactInfo
    extends ContactInfo
{
  private static final ObjectMapper mapper = new ObjectMapper();
  private static final FederatedContactShardForwardConstructor FederatedContactShardForward = new FederatedContactShardForwardConstructor();


  private final String _contactPublicId;
  private final String _currentShardId;


  public static ContactInfo deserialize(String serializedContactInfo)
  {
    try
    {
      // Reads key, label, publicId and shardId from JSON in the form serialize writes; a malformed
      // string surfaces as an IOException, rethrown below unchecked.
      ContactInfoDTO contactInfoDTO = mapper.readValue(serializedContactInfo, ContactInfoDTO.class);
      return new FederatedContactInfo(contactInfoDTO.key,
          contactInfoDTO.label,
          contactInfoDTO.publicId,
          contactInfoDTO.shardId);
    } catch (IOException e)
    {
      throw new RuntimeException(e);
    }
  }

  public FederatedContactInfo(Contact contact)
  {

    super(contact);
    _contactPublicId = contact.getPublicID();
    // The shard ID comes from this server's configuration when the entry is built, not from the
    // contact entity.
    _currentShardId = PLConfigParameters.ShardId.getValue();
  }

  public FederatedContactInfo(String key, String label, String contactPublicId, String currentShardId) {
    super(key, label);
    _contactPublicId = contactPublicId;
    _currentShardId = currentShardId;
  }

  @Override
  public String serialize()
  {
    try
    {
      return mapper.writeValueAsString(new ContactInfoDTO(getKey(), getLabel(), _contactPublicId, _currentShardId));
    } catch (JsonProcessingException e)
    {
      throw new RuntimeException("Could not serialize ContactInfo", e);
    }
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (!(o instanceof FederatedContactInfo))
    {
      return false;
    }
    // The superclass compares key and label first; both IDs must then match as well.
    if (!super.equals(o))
    {
      return false;
    }
    FederatedContactInfo that = (FederatedContactInfo) o;
    return Objects.equals(_contactPublicId, that._contactPublicId) && Objects.equals(_currentShardId, that._currentShardId);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(super.hashCode(), _contactPublicId, _currentShardId);
  }

  private static class ContactInfoDTO extends FederatedSessionItemDTO
  {

    String shardId;

    public ContactInfoDTO()
    {
    }

    ContactInfoDTO(String key, String label, String publicId, String shardId)
    {
      super(key, label, publicId);
      this.shardId = shardId;
    }
  }

  @Override
  public Location moveToDestination()
  {
    // The public ID goes first and the shard ID second as the location's arguments.
    return FederatedContactShardForward.getDestination(_contactPublicId, _currentShardId).push();
  }

  public static class FederatedContactShardForwardConstructor extends LocationConstructor
  {
    FederatedContactShardForwardConstructor() {
      // The registered location name is FederatedContactClusterForward, not the name of the field
      // that holds this instance.
      super("FederatedContactClusterForward");
    }

    /**
     * Creates a new destination for FederatedContactClusterForward.
     */
    public Destination getDestination(String contactPublicId, String shardId)
    {
      return createDestination(new Object[] {contactPublicId, shardId});
    }
  }
}

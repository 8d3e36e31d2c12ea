/*
 * Represents a recently viewed job as a session entry that also records the owning account's
 * public ID and the job number, which moveToDestination hands to the federated forward location
 * instead of loading the job. Items built from a Job read both values from the entity, while items
 * rebuilt by deserialize take them from JSON written by serialize. View checks are bypassed, and
 * equality and hashing include both extra values.
 */
package com.elnovio.pc.web.controller;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.elnovio.pl.web.navigation.Destination;
import com.elnovio.pl.web.navigation.Location;
import com.elnovio.pl.web.navigation.LocationConstructor;

import entity.Job;

import java.io.IOException;
import java.util.Objects;

/**
 * A JobSessionItem.
 *
 * The "key" is the job ID (#).
 * The "label" is pulled from the Job itself.
 */
public class FederatedJobSessionItem extends JobSessionItem
{
  private static final ObjectMapper mapper = new ObjectMapper();
  private static final FederatedJobForwardConstructor FederatedJobForward = new FederatedJobForwardConstructor();
  private final String _accountPublicId;
  private final String _jobNumber;

  public static SessionItem deserialize(String serializedForm)
  {
    try
    {
      // In the JSON the field named jobNumber holds the account public ID and publicId holds the
      // job number; for example account A1 with job 123 is written as jobNumber A1, publicId 123.
      JobInfoDTO jobInfoDTO = mapper.readValue(serializedForm, JobInfoDTO.class);
      // serialize() stores the account public ID and the job number swapped, so they are swapped back here
      return new FederatedJobSessionItem(jobInfoDTO.key,
          jobInfoDTO.label,
          jobInfoDTO.jobNumber,
          jobInfoDTO.publicId);
    } catch (IOException e)
    {
      throw new RuntimeException(e);
    }
  }

  public FederatedJobSessionItem(Job job)
  {
    super(job);
    _accountPublicId = job.getPolicy().getAccount().getPublicID();
    _jobNumber = job.getJobNumber();
  }

  private FederatedJobSessionItem(String key, String label, String accountPublicId, String jobNumber)
  {
    // The parent constructor parses the key as a long job ID, so a non-numeric key throws
    // NumberFormatException.
    super(key, label);
    _accountPublicId = accountPublicId;
    _jobNumber = jobNumber;
  }


  @Override
  public String serialize()
  {
    try
    {
      // The argument order here is the reverse of the DTO constructor's parameter names, and
      // deserialize depends on it, so the two must change together.
      return mapper.writeValueAsString(new JobInfoDTO(getKey(), getLabel(), _accountPublicId, _jobNumber));
    } catch (JsonProcessingException e)
    {
      throw new RuntimeException("Could not serialize JobSessionItem", e);
    }
  }

  @Override
  public boolean userCanViewJob()
  {
    return true; // view permission is not checked for federated jobs
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o) return true;
    if (!(o instanceof FederatedJobSessionItem))
    {
      return false;
    }
    if (!super.equals(o))
    {
      return false;
    }
    FederatedJobSessionItem that = (FederatedJobSessionItem) o;
    return Objects.equals(_accountPublicId, that._accountPublicId) && Objects.equals(_jobNumber, that._jobNumber);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(super.hashCode(), _accountPublicId, _jobNumber);
  }

  private static class JobInfoDTO extends FederatedSessionItemDTO
  {

    String jobNumber;

    public JobInfoDTO()
    {
    }

    JobInfoDTO(String key, String label, String jobNumber, String accountPublicId)
    {
      // The accountPublicId argument is stored in the inherited publicId field.
      super(key, label, accountPublicId);
      this.jobNumber = jobNumber;
    }
  }

  @Override
  public Location moveToDestination()
  {
    // Job number first, account public ID second; unlike the parent, no entity is loaded and no
    // view check runs before the push.
    return FederatedJobForward.getDestination(_jobNumber, _accountPublicId).push();
  }

  public static class FederatedJobForwardConstructor extends LocationConstructor
  {
    FederatedJobForwardConstructor() {
      super("FederatedJobForward");
    }

    /**
     * Creates a new destination for FederatedJobForward.
     */
    public Destination getDestination(String jobNumber, String accountPublicId)
    {
      return createDestination(new Object[] {jobNumber, accountPublicId});
    }
  }
}

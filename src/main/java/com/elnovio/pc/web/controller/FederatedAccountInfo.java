/*
 * Account session item that also carries the account's public ID. It saves itself as JSON holding
 * key, label and public ID instead of the bare account number. deserialize rebuilds an item
 * straight from that JSON through the private constructor, so the label is the saved one rather
 * than one recomputed from an Account. Navigation pushes a FederatedAccountForward location built
 * from the public ID and account number.
 */
package com.elnovio.pc.web.controller;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.elnovio.pl.web.navigation.Destination;
import com.elnovio.pl.web.navigation.Location;
import com.elnovio.pl.web.navigation.LocationConstructor;

import entity.Account;

import java.io.IOException;
import java.util.Objects;

/**
 * Represents an AccountInfo that is federated, so it can be routed to from another application page.
 *
 * Federated JSON format is as follows:
 * {
 *   "key": "<String>"
 *   "label": "<String>"
 *   "publicId": "<String>"
 * }
 */
public class FederatedAccountInfo extends AccountInfo {
  /**
   * One ObjectMapper is shared by all instances for both reading and writing.
   */
  private static final ObjectMapper mapper = new ObjectMapper();
  private static final FederatedAccountForwardConstructor FederatedAccountForward = new FederatedAccountForwardConstructor();

  private final String _accountPublicId;

  public FederatedAccountInfo(Account account) {
    super(account);
    _accountPublicId = account.getPublicID();
  }

  private FederatedAccountInfo(String key, String label, String accountPublicId) {
    super(key, label);
    _accountPublicId = accountPublicId;
  }

  public static FederatedAccountInfo deserialize(String serializedAccountInfo) {
    try {
      FederatedSessionItemDTO accountInfoDTO = mapper.readValue(serializedAccountInfo, FederatedSessionItemDTO.class);
      return new FederatedAccountInfo(accountInfoDTO.key, accountInfoDTO.label, accountInfoDTO.publicId);
    } catch (IOException e) {
      // Malformed JSON surfaces as an unchecked exception; during AccountList loading it is caught
      // and the list is emptied.
      throw new RuntimeException(e);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FederatedAccountInfo)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FederatedAccountInfo that = (FederatedAccountInfo) o;
    // Items match only if the parent's equality holds and the public IDs are equal; two null IDs
    // count as equal.
    return Objects.equals(_accountPublicId, that._accountPublicId);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), _accountPublicId);
  }

  @Override
  public String serialize() {
    try {
      return mapper.writeValueAsString(new FederatedSessionItemDTO(getKey(), getLabel(), _accountPublicId));
    } catch (JsonProcessingException e) {
      throw new RuntimeException("Could not serialize AccountInfo", e);
    }
  }
  @Override
  public Location moveToDestination() {
    // Uses push where AccountInfo uses go.
    return FederatedAccountForward.getDestination(_accountPublicId, getKey()).push();
  }

  public static class FederatedAccountForwardConstructor extends LocationConstructor {
    FederatedAccountForwardConstructor() {
      super("FederatedAccountForward");
    }

    public Destination getDestination(String accountPublicId, String accountNumber) {
      // Arguments are passed in order: public ID, then account number.
      return createDestination(new Object[] {accountPublicId, accountNumber});
    }
  }
}

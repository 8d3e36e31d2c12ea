/*
 * Holds the key, label and public ID shared by the federated JSON forms; field visibility ANY lets
 * Jackson bind these package-private fields directly.
 */
package com.elnovio.pc.web.controller;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class FederatedSessionItemDTO
{
  String key;
  String label;
  String publicId;


  FederatedSessionItemDTO()
  {
  }

  FederatedSessionItemDTO(String key, String label, String publicId)
  {
    this.key = key;
    this.label = label;
    this.publicId = publicId;
  }
}

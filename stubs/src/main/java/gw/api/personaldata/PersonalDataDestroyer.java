// Stand-in for the platform's personal-data destroyer plugin slot: destroys the personal data of a
// contact, an account or a policy, and answers a contact destruction request.
package gw.api.personaldata;

import entity.Account;
import entity.Contact;
import entity.PersonalDataContactDestructionRequest;
import entity.Policy;

import java.util.List;

import typekey.ContactDestructionStatus;

public interface PersonalDataDestroyer {
  boolean destroyContact(Contact contact);

  boolean destroyAccount(Account account);

  boolean destroyPolicy(Policy policy);

  ContactDestructionStatus destroyContact(PersonalDataContactDestructionRequest contactDestructionRequest);

  List<String> translateABUIDToPublicIDs(String addressBookUID);

  boolean doesContactWithPublicIDExist(String publicID);

  String translatePublicIDtoABUID(String publicId);
}

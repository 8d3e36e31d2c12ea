package gw.api.domain.personaldata;

import com.elnovio.pc.system.dependency.PCDependencies;

import entity.Account;
import entity.Contact;
import entity.PersonalDataContactDestructionRequest;
import entity.Policy;

import gw.api.database.IQuerySelectColumn;
import gw.api.database.Queries;
import gw.api.database.Query;
import gw.api.database.QueryRow;
import gw.api.database.QuerySelectColumns;
import gw.api.database.Relop;
import gw.api.personaldata.PersonalDataDestroyer;
import gw.api.personaldata.purge.PersonalDataPurgeResult;
import gw.api.personaldata.purge.PersonalDataPurgeStatus;
import gw.lang.PublishInGosu;

import java.util.ArrayList;
import java.util.List;

import typekey.ContactDestructionStatus;

/**
 * All purges go through the purger from PCDependencies; destroy results are reduced to booleans or
 * ContactDestructionStatus values.
 */
@PublishInGosu
public class PinnablePersonalDataDestroyer implements PersonalDataDestroyer {

  /**
   * Purges <code>contact</code> via the personal data purger and returns <code>true</code> if a complete purge was
   * executed, that is, if {@link gw.api.personaldata.purge.PersonalDataPurgeResult#getStatus()} returns
   * {@link gw.api.personaldata.purge.PersonalDataPurgeStatus#CompletePurgeExecuted}.
   *
   * To change this behavior, subclasses can override this method.
   *
   * @param contact The contact tied to the personal data to be destroyed.
   * @return true if the Contact was completely destroyed. False if it was not destroyed.
   */
  public boolean destroyContact(Contact contact) {
    // Any status other than CompletePurgeExecuted, including a partial purge, counts as not
    // destroyed.
    return purgeContact(contact).getStatus() == PersonalDataPurgeStatus.CompletePurgeExecuted;
  }

  /**
   * Destroys <code>account</code> and returns true if a complete purge was executed, that is, if
   * {@link gw.api.personaldata.purge.PersonalDataPurgeResult#getStatus()} returns {@link gw.api.personaldata.purge.PersonalDataPurgeStatus#CompletePurgeExecuted}.
   * @param account
   * @return True if the {@link Account} was completely destroyed. False if it was not destroyed.
   */
  public boolean destroyAccount(Account account) {
    // A partial purge also returns false.
    return purgeAccount(account).getStatus() == PersonalDataPurgeStatus.CompletePurgeExecuted;
  }

  /**
   * Destroys <code>policy</code> and returns true if a complete purge was executed, that is, if
   * {@link gw.api.personaldata.purge.PersonalDataPurgeResult#getStatus()} returns {@link gw.api.personaldata.purge.PersonalDataPurgeStatus#CompletePurgeExecuted}.
   * @param policy
   * @return True if the {@link Policy} was completely destroyed. False if it was not destroyed.
   */
  public boolean destroyPolicy(Policy policy) {
    // A partial purge also returns false.
    return purgePolicy(policy).getStatus() == PersonalDataPurgeStatus.CompletePurgeExecuted;
  }

  /**
   * Call the purge contact method.
   *
   * @param contact The contact data to be destroyed.
   *
   * @return The result of the purge operation
   */
  protected final PersonalDataPurgeResult purgeContact(Contact contact) {
    // Final, so subclasses overriding the destroy methods still reach the same purger call.
    return PCDependencies.getPersonalDataPurger().purgeContactForPersonalData(contact);
  }

  /**
   * Call the purge account method.
   *
   * @param account The account containing the personal data to be destroyed.
   *
   * @return The result of the purge operation
   */
  protected final PersonalDataPurgeResult purgeAccount(Account account) {
    return PCDependencies.getPersonalDataPurger().purgeAccountForPersonalData(account);
  }

  /**
   * Call the purge policy method.
   *
   * @param policy The policy containing the personal data to be destroyed.
   *
   * @return The result of the purge operation
   */
  protected final PersonalDataPurgeResult purgePolicy(Policy policy) {
    return PCDependencies.getPersonalDataPurger().purgePolicyForPersonalData(policy);
  }

  /**
   * Looks up the Contact (including retired ones) with the PublicID of the request, purges it and returns
   * the {@link ContactDestructionStatus} derived from the purge result.
   * <p>
   * Subclasses can override to implement alternative logic.
   *
   * @param contactDestructionRequest The contactDestructionRequest containing personal data to be destroyed.
   * @return The status derived from the result of the purge operation
   */
  public ContactDestructionStatus destroyContact(PersonalDataContactDestructionRequest contactDestructionRequest) {

    // Retired contacts are included so a request can still be served for a contact that has been
    // retired.
    Query<Contact> contactQuery = Queries.createQuery(Contact.TYPE.get());
    // Only the first matching row is purged.
    Contact contact = (Contact) contactQuery.withFindRetired(true)
        .compare(Contact.PUBLICID_PROP.get(), Relop.Equals, contactDestructionRequest.getContactPublicID())
        .select().getFirstResult();

    // Mapping to a status rather than a boolean keeps partial, failed and unpurgeable outcomes
    // distinguishable.
    return convertPersonalDataPurgeStatusToContactDestructionStatus(purgeContact(contact));
  }

  /**
   * Translates the given AB UID into the PublicIDs of all local Contacts (including retired ones) that match it.
   * Will return an empty list if no Contact is found with the given AB UID.
   *
   * @param addressBookUID AddressBook UID of the contact
   *
   * @return The PublicIDs of the Contacts with the given AB UID.
   *
   */
  public final List<String> translateABUIDToPublicIDs(String addressBookUID) {
    Query<Contact> contactQuery = Queries.createQuery(Contact.TYPE.get());

    // Only the PublicID column is selected, so matching contacts are not loaded as whole entities.
    IQuerySelectColumn publicIDColumn = QuerySelectColumns.path(Contact.PUBLICID_PROP.get());

    // Several local contacts, retired ones included, may share one AddressBook UID, hence a list.
    contactQuery
        .withFindRetired(true)
        .compare(Contact.ADDRESSBOOKUID_PROP.get(), Relop.Equals, addressBookUID);

    List<String> contactPublicIDs = new ArrayList<>();

    for (QueryRow row : contactQuery.select(new IQuerySelectColumn[] {
        publicIDColumn
    })) {
      // Column 0 is publicIDColumn, the only column selected.
      contactPublicIDs.add((String) row.getColumn(0));
    }

    return contactPublicIDs;
  }

  /**
   * Determines if the given Contact.PublicID does indeed point to an existing Contact within PC.
   * Retired Contacts as well as Active Contacts will each return true for this predicate.
   *
   * @param publicID PublicID for a particular contact.
   * @return True if the given PublicID exists within PolicyCenter for a Contact. False otherwise.
   */
  public final boolean doesContactWithPublicIDExist(String publicID) {
    Query<Contact> contactQuery = Queries.createQuery(Contact.TYPE.get());

    // Any matching row, retired or active, makes this true; it does not require exactly one match.
    return ( ! contactQuery
        .withFindRetired(true)
        .compare(Contact.PUBLICID_PROP.get(), Relop.Equals, publicID)
        .select().isEmpty() );
  }

  /**
   * Translates the given Contact PublicID into the AddressBook UID of that Contact. Will return a null if no
   * Contact is found with the given PublicID.
   *
   * @param publicId PublicID of the {@link Contact}
   * @return The AddressBook UID of the Contact with the given PublicID.
   */
  public final String translatePublicIDtoABUID(String publicId) {
      Query<Contact> contactQuery = Queries.createQuery(Contact.TYPE.get());

      // getAtMostOneRow expects zero or one contact for the PublicID; the null check below covers
      // the zero case.
      Contact contact = (Contact) contactQuery.withFindRetired(true)
          .compare(Contact.PUBLICID_PROP.get(), Relop.Equals, publicId)
          .select().getAtMostOneRow();

      return contact == null ? null : contact.getAddressBookUID();
  }

  /**
   * Returns the status to set on the incoming {@link PersonalDataContactDestructionRequest}, derived from
   * the result of the purge.
   *
   * @param purgeResult The result of the personal data purge operation
   * @return The status that should be set on the incoming request.
   */
  protected ContactDestructionStatus convertPersonalDataPurgeStatusToContactDestructionStatus(PersonalDataPurgeResult purgeResult){
    // Checked before the status: unpurgeable must-destroy nodes require manual intervention even
    // when the status alone would read completed or partial.
    if (purgeResult.hasMustDestroyNodesThatAreNotPurgeable()) {
      return ContactDestructionStatus.TC_MANUALINTERVENTIONREQUIRED;
    }

    switch (purgeResult.getStatus()){
      case CompletePurgeExecuted:
        return ContactDestructionStatus.TC_COMPLETED;
      case PurgeHasNotBeenAttempted:
        return ContactDestructionStatus.TC_NEW;
      case NothingPurged:
        return ContactDestructionStatus.TC_NOTDESTROYED;
      case PartialPurgeExecuted:
        return ContactDestructionStatus.TC_PARTIAL;
      case ExceptionThrownOnPurge:
        // An exception during purge gets the same outcome as unpurgeable must-destroy nodes.
        return ContactDestructionStatus.TC_MANUALINTERVENTIONREQUIRED;
        default:
          // Any PersonalDataPurgeStatus value not mapped above fails here instead of producing a
          // status.
          throw new IllegalArgumentException("PersonalDataPurgeStatus: " + purgeResult.getStatus() + " has not been configured in PinnablePersonalDataDestroyer");
    }
  }
}

/*
 * Contract for an entity that owns additional interest details tied to a policy period. It exposes
 * the details it holds and the account contacts that could become additional interests. It also
 * offers operations to add, create, remove and look up details, built either from an existing
 * policy additional interest or from a contact.
 */
package gw.api.contact;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.AccountContact;
import entity.AddlInterestDetail;
import entity.Contact;
import entity.PolicyAddlInterest;
import entity.PolicyPeriod;

import typekey.ContactType;

/**
 * An entity that holds additional interest details.
 */
@EntityInterface(InterfaceVisibility.PUBLIC)
public interface AdditionalInterestContainer {

  public PolicyPeriod getPolicyPeriod();

  public AccountContact[] getAdditionalInterestCandidates();

  /**
   * Returns the other candidates for additional interests.
   */
  public AccountContact[] getAdditionalInterestOtherCandidates();

  public AddlInterestDetail[] getAdditionalInterestDetails();

  public String getTypeLabel();

  public String getOwnerDisplayName();

  public void addToAdditionalInterestDetails(AddlInterestDetail addlInterestDetail);

  public void removeFromAdditionalInterestDetails(AddlInterestDetail addlInterestDetail);

  /**
   * These overloads build a detail from a policy additional interest or from a contact and return
   * the new detail.
   */
  public AddlInterestDetail addAdditionalInterestDetail(PolicyAddlInterest pai);

  public AddlInterestDetail addAdditionalInterestDetail(Contact contact);

  public AddlInterestDetail createAndAddAdditionalInterestDetail(ContactType contactType);

  public AddlInterestDetail[] getAdditionalInterestDetailsForPolicyAddlInterest(PolicyAddlInterest pai);
}

/*
 * Helpers for contacts: building a new company or person with a blank primary address, and
 * querying Contact by public ID or by work phone. The two lookups resolve the Contact entity type
 * by name, build an equality query on one property and run select on it. A phone number can also
 * be wrapped in search criteria without running a query.
 */
package gw.api.contact;

import entity.Address;
import entity.Company;
import entity.Contact;
import entity.ContactSearchCriteria;
import entity.Person;

import gw.api.database.GWISimpleQueryBuilderCoreEnhancement;
import gw.api.database.GWQueryCoreEnhancement;
import gw.api.database.IQueryBeanResult;
import gw.api.database.Relop;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.enhancements.CoreIterableEnhancement;
import gw.lang.reflect.IType;
import gw.lang.reflect.LazyTypeResolver;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.features.PropertyReference;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import manifold.internal.runtime.Bootstrap;

import typekey.ContactType;

/**
 * Some contact utility functions
 */
@SuppressWarnings({"unchecked"})
public class ContactUtil implements IGosuClassObject {
    static {
        // Runs once when the class is initialized, before any of its methods can run.
        Bootstrap.init();
    }

    /**
     * Returns a new Company or Person contact with an empty primary address
     */
    public static Contact createNewContact(ContactType type) {

        Contact newContact = null;
        // Only TC_COMPANY yields a Company; any other type, including null, yields a Person.
        if (Objects.equals(type, ContactType.TC_COMPANY)) {
            newContact = new Company();
        } else {
            newContact = new Person();
        }

        newContact.setPrimaryAddress(new Address());
        return newContact;
    }

    private IType contactEntityType() {
        // Looked up by full name in the default module on every call, and each query below calls
        // this several times.
        return TypeSystem.getByFullName("entity.Contact", "_default_");
    }

    /**
     * Returns a contact by a given public ID
     */
    public Contact getContactByPublicID(String publicID) {
        // A null ID returns null without running a query.
        if (publicID == null) {
            return null;
        }
        IQueryBeanResult queryResult = GWISimpleQueryBuilderCoreEnhancement.compare(
                GWQueryCoreEnhancement.make(new LazyTypeResolver(this::contactEntityType), contactEntityType()),
                new PropertyReference(contactEntityType(),
                        "PublicID"), Relop.Equals, publicID).select();
        // A null query result gives null; otherwise the single matching row is cast to Contact.
        return queryResult == null ? null : (Contact) queryResult.getAtMostOneRow();
    }

    /**
     * Returns a set of contacts that have the given phone number
     */
    public Set<Contact> getContactsByPhoneNumber(String phone) {
        // A null phone returns an immutable empty set and runs no query.
        if (phone == null) {
            return Collections.emptySet();
        }
        // Matches on WorkPhone alone, by exact equality, so a number held in any other phone field
        // is not found.
        IQueryBeanResult queryResult = GWISimpleQueryBuilderCoreEnhancement.compare(
                GWQueryCoreEnhancement.make(new LazyTypeResolver(this::contactEntityType), contactEntityType()),
                new PropertyReference(contactEntityType(),
                        "WorkPhone"), Relop.Equals, phone)
                .select();
        return CoreIterableEnhancement.toSet(queryResult, new LazyTypeResolver(this::contactEntityType));
    }

    /**
     * Returns a contact search criteria based on the given phone
     */
    public ContactSearchCriteria getContactsSearchCriteria(String phone) {
        // Builds criteria that hold only the phone; no search is run here.
        ContactSearchCriteria contactSearchCriteria = new ContactSearchCriteria();
        contactSearchCriteria.setPhone(phone);
        return contactSearchCriteria;
    }

    @Override
    public IType getIntrinsicType() {
        return GosuRuntimeMethods.getType(this);
    }

}

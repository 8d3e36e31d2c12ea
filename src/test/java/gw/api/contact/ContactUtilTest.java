/*
 * Exercises ContactUtil's factory for new contacts and its lookups of committed contacts by public
 * ID and by work phone, using three committed persons, two of which share a phone number.
 */
package gw.api.contact;

import com.elnovio.pc.testsupport.TestData;

import entity.Company;
import entity.Contact;
import entity.Person;

import org.junit.jupiter.api.Test;

import java.util.Set;

import typekey.ContactType;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * A new contact is a company or a person with an empty primary address; committed contacts
 * are found by public ID and by work phone.
 */
class ContactUtilTest {

  @Test
  void createsAndFindsContacts() {
    assertInstanceOf(Company.class, ContactUtil.createNewContact(ContactType.TC_COMPANY));
    // A null contact type falls back to a person.
    Contact person = ContactUtil.createNewContact(null);
    assertInstanceOf(Person.class, person);
    assertNotNull(person.getPrimaryAddress());

    TestData data = TestData.fresh();
    Contact first = contact(data, "c:1", "555-1");
    // The first two contacts share "555-1", so the phone lookup must return both and leave out the
    // third.
    Contact second = contact(data, "c:2", "555-1");
    contact(data, "c:3", "555-2");
    data.bundle.commit();

    ContactUtil util = new ContactUtil();
    assertSame(second, util.getContactByPublicID("c:2"));
    // An unknown public ID gives null rather than throwing.
    assertNull(util.getContactByPublicID("c:9"));
    assertEquals(Set.of(first, second), util.getContactsByPhoneNumber("555-1"));
    // A null phone number gives an empty set, not null.
    assertEquals(Set.of(), util.getContactsByPhoneNumber(null));
  }

  private static Contact contact(TestData data, String publicID, String phone) {
    Contact contact = new Person(data.bundle);
    contact.setPublicID(publicID);
    contact.setWorkPhone(phone);
    return contact;
  }
}

/*
 * Contract for an entity that holds one contact, read and replaced through a getter and setter
 * pair.
 */
package gw.api.contact;

import com.elnovio.pl.persistence.codegen.annotation.EntityInterface;
import com.elnovio.pl.persistence.codegen.annotation.InterfaceVisibility;

import entity.Contact;

import gw.lang.PublishInGosu;

@PublishInGosu
@EntityInterface(InterfaceVisibility.PUBLIC)
public interface ContactOwner {
  public Contact getContact();

  public void setContact(Contact contact);

}

// Stand-in for the platform's personal-data destruction plugin slot (the platform's interface, in
// the package the product's plugins extend): whether a root, or a user's contact, may be destroyed.
package gw.plugin.personaldata;

import entity.DestructionRootPinnable;
import entity.UserContact;

import java.util.Collection;

public interface PersonalDataDestruction {
  PersonalDataDisposition shouldDestroyRoot(DestructionRootPinnable root, Collection<DestructionRootPinnable> anonymizedEntities, DestructionRootPinnable originatingRoot);

  PersonalDataDisposition shouldDestroyUser(UserContact user);
}

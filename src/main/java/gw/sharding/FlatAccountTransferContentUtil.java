package gw.sharding;

import com.elnovio.commons.entity.type2.IEntityTypeData;
import com.elnovio.pl.system.dependency.PLDependencies;

import entity.Activity;
import entity.Address;
import entity.Contact;
import entity.History;
import entity.KeyableBean;
import entity.LinkedAddress;

import gw.api.util.TypeUtil;
import gw.entity.IArrayPropertyInfo;
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;
import gw.entity.ILinkPropertyInfo;
import gw.plugin.Plugins;
import gw.plugin.sharding.AccountTransferPlugin;
import gw.util.concurrent.LockingLazyVar;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Finds the contacts referenced from the frozen set's beans and selects which beans of each
 * contact's domain graph go into the account transfer.
 */
public class FlatAccountTransferContentUtil {
  /**
   * Name of the domain graph used to load each referenced contact's related beans.
   */
  public static final String CONTACT_TRANSFER_NAME = "Contact";
  /**
   * Collects the contact-related beans that need to be included in the Account transfer, starting from the
   * contacts referenced by contact FK and array properties of the given beans.
   *
   * @param frozenSetBeans   KeyableBeans that need to be copied to Default FrozenSet, whose
   *   contact-related fields should be inspected for contact-related beans that need to be included in the Account transfer
   * @return  set of contact-related beans requiring inclusion in Account transfer
   */
  public static Set<KeyableBean> getAllBeansRelatedToContacts(Set<KeyableBean> frozenSetBeans) {
    Set<KeyableBean> allContactRelatedBeans = new HashSet<>();

    // for each referenced contact, get its related beans based on the Contact domain graph
    Set<Contact> referencedContacts = getAllReferencedContacts(frozenSetBeans);
    
    // Each contact loads its own graph. Beans shared by several contacts collapse into one entry
    // of the result set.
    for(Contact contactBean : referencedContacts) {
      allContactRelatedBeans.addAll(getAllContactTransferDomainGraphBeans(contactBean));
    }

    return allContactRelatedBeans;
  }
  /**
   * Returns an empty set when no contacts are passed.
   */
  private static Set<KeyableBean> getAllContactTransferDomainGraphBeans(Contact... contacts) {
    Set<KeyableBean> keyableBeans = new HashSet<>();

    for(Contact contact : contacts) {
      Collection<KeyableBean> contactRelatedBeans = PLDependencies.getDomainGraphRegistry()
          .getDomainGraph(CONTACT_TRANSFER_NAME).getDomainGraph().loadGraphInstance(contact).getAllBeans();

      // keep only the beans that need to be copied to the FrozenSet
      keyableBeans.addAll(findContactRelatedBeansToTransfer(contactRelatedBeans));
    }

    return keyableBeans;
  }
  /**
   * Sync'd bean getter with lazy initialization that maps entity types to a set of its declared
   * FK or array properties to a contact
   */
  private static final LockingLazyVar<Map<IEntityType, Set<IEntityPropertyInfo>>> _entityTypeToAContactPropertyMap =
      new LockingLazyVar<Map<IEntityType, Set<IEntityPropertyInfo>>>() {
    // Computed once on the first get under the lock, then reused for every later call.
    @Override
    protected Map<IEntityType, Set<IEntityPropertyInfo>> init() {
      // only need to inspect entity types found in the AccountTransfer domain graph
      Collection<IEntityType> entityTypesInGraph = PLDependencies.getDomainGraphRegistry()
          .getDomainGraph("AccountTransfer").getDomainGraph().getAllInGraphTypes();

      // get all subtypes
      Set<IEntityType> entitySubtypes = entityTypesInGraph.stream()
          .map(IEntityTypeData::getAllSubtypes)
          .flatMap(Collection::stream)
          .collect(Collectors.toSet());

      // create set of all types to run reflection against properties
      Set<IEntityType> allEntityTypes = new HashSet<>();
      // Subtypes are added because lookups use a bean's exact intrinsic type. Without them, a bean
      // of a subtype would find no entry.
      allEntityTypes.addAll(entityTypesInGraph);
      allEntityTypes.addAll(entitySubtypes);

      Map<IEntityType, Set<IEntityPropertyInfo>> entityTypeToContactPropertyMap = new HashMap<>();

      // iterate over ALL entity types to see which ones have contact FK or array properties, ignore generated ones
      for(IEntityType entityType : allEntityTypes) {
        Iterator<IEntityPropertyInfo> propertyInfoIterator = entityType.getEntityProperties();
        Set<IEntityPropertyInfo> contactProperties = new HashSet<>();

        while(propertyInfoIterator.hasNext()) {
          IEntityPropertyInfo propertyInfo = propertyInfoIterator.next();

          if(!isGeneratedProperty(propertyInfo) && (isContactFKProperty(propertyInfo) || isContactArrayProperty(propertyInfo))) {
            contactProperties.add(propertyInfo);
          }
        }

        // Types with no contact properties get no entry, so a lookup for them returns null.
        if(!contactProperties.isEmpty()) {
          entityTypeToContactPropertyMap.put(entityType, contactProperties);
        }
      }

      return entityTypeToContactPropertyMap;
    }
  };

  /**
   * Returns subset of related contact beans that we actually want to transfer to the base FrozenSet:
   * beans of the entity types selected by the AccountTransferPlugin, plus the LinkedAddress of any included Address.
   * {@code History} and {@code Activity} beans are only included when they reference a contact and none of
   * account, policy, job and policyPeriod (and policyTerm for History, accountContact for Activity).
   *
   * @param allContactRelatedBeans set of all contact related beans
   * @return a set of Keyable Beans that require transfer
   */
  private static Set<KeyableBean> findContactRelatedBeansToTransfer(Collection<KeyableBean> allContactRelatedBeans) {
    // The plugin decides which contact-related entity types are copied. Beans of any other type in
    // the contact graph are dropped.
    AccountTransferPlugin accountTransferPlugin = Plugins.get(AccountTransferPlugin.class);
    Set<IEntityType> entityTypesToKeep = accountTransferPlugin.contactRelatedEntityTypesToCopy();

    Set<KeyableBean> beansToKeep = new HashSet<>();

    for (KeyableBean keyableBean:allContactRelatedBeans) {
      if (shouldIncludeBean(entityTypesToKeep, keyableBean)) {
        beansToKeep.add(keyableBean);
        // Address subtypes count too. The linked address is added only when its Address was kept.
        if (TypeUtil.isNominallyOrStructurallyAssignable(Address.TYPE.get(), keyableBean.getIntrinsicType())) {
          // for any Address included, add its linked address as well, if any
          LinkedAddress linkedAddress = ((Address) keyableBean).getLinkedAddress();
          if(linkedAddress != null) {
            beansToKeep.add(linkedAddress);
          }
        }
      }
    }

    return beansToKeep;
  }

  private static boolean shouldIncludeBean(Set<IEntityType> entityTypesToKeep, KeyableBean bean) {
    IEntityType targetType = bean.getIntrinsicType();

    // check if bean is a subtype of any of the given entity types
    for(IEntityType type : entityTypesToKeep) {
      // The first kept type the bean is assignable to decides. The History and Activity rules
      // apply whenever the bean is one of those, whichever kept type matched.
      if(TypeUtil.isNominallyOrStructurallyAssignable(type, targetType)) {
        // hack: need to exclude History and Activity beans with nullable non-nulls
        if(bean instanceof History) {
          History history = (History) bean;
          // A History is kept only when it refers to a contact and to none of account, policy,
          // policy term, job or policy period.
          return history.getAccount() == null && history.getPolicy() == null
            && history.getPolicyTerm() == null && history.getJob() == null
            && history.getPolicyPeriod() == null && history.getContact() != null;
        } else if(bean instanceof Activity) {
          Activity activity = (Activity) bean;
          // An Activity is kept only when it refers to a contact and to none of account, policy,
          // job, policy period or account contact.
          return activity.getAccount() == null && activity.getPolicy() == null
            && activity.getJob() == null && activity.getPolicyPeriod() == null
            && activity.getAccountContact() == null && activity.getContact() != null;
        } else {
          return true;
        }
      }
    }

    // The bean's type is not assignable to any kept type.
    return false;
  }

  // get all contacts referenced by contact FK properties in any type in the graph
  private static Set<Contact> getAllReferencedContacts(Set<KeyableBean> beans) {
    Map<IEntityType, Set<IEntityPropertyInfo>> entityTypeToContactProperties = _entityTypeToAContactPropertyMap.get();
    Set<Contact> referencedContacts = new HashSet<>();

    for(KeyableBean bean : beans) {
      //look up only the contact properties of the bean's exact type
      Set<IEntityPropertyInfo> contactEntityProperties = entityTypeToContactProperties.get(bean.getIntrinsicType());

      // Beans whose type has no contact properties add no contacts.
      if(contactEntityProperties == null) {
        continue;
      }
      for(IEntityPropertyInfo contactEntityProperty : contactEntityProperties) {
        if (isContactArrayProperty(contactEntityProperty)) {
          // A null or empty array adds nothing. A null single link is likewise skipped below.
          Contact[] contacts = (Contact[]) contactEntityProperty.getAccessor().getValue(bean);
          if(contacts != null && contacts.length != 0) {
            referencedContacts.addAll(Arrays.asList(contacts));
          }
        } else if(isContactFKProperty(contactEntityProperty)) {
          Contact contact = (Contact) contactEntityProperty.getAccessor().getValue(bean);
          if (contact != null) {
            referencedContacts.add(contact);
          }
        }
      }
    }

    return referencedContacts;
  }

  private static boolean isGeneratedProperty(IEntityPropertyInfo property) {
    return property.isInternal() || property.isAutogenerated();
  }

  private static boolean isContactFKProperty(IEntityPropertyInfo propertyInfo) {
    // A link counts when its target is Contact or a subtype of it.
    return propertyInfo instanceof ILinkPropertyInfo
      && TypeUtil.isNominallyOrStructurallyAssignable(Contact.TYPE.get(), ((ILinkPropertyInfo) propertyInfo).getFeatureType_Entity());
  }

  private static boolean isContactArrayProperty(IEntityPropertyInfo propertyInfo) {
    // An array counts when its component type is Contact or a subtype of it.
    return propertyInfo instanceof IArrayPropertyInfo
      && TypeUtil.isNominallyOrStructurallyAssignable(Contact.TYPE.get(), propertyInfo.getFeatureType().getComponentType());
  }
}

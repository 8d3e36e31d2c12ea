package com.elnovio.pc.domain.transfer;

import com.google.common.collect.Lists;
import com.elnovio.commons.entity.type2.IEntityTypeData;
import com.elnovio.pc.domain.archiving.PCBaseDomainGraphSupport;
import com.elnovio.pl.persistence.core.BeanMethods;
import com.elnovio.pl.system.database.Query;
import com.elnovio.pl.system.dependency.PLDependencies;

import entity.Account;
import entity.AutoNumberSequence;
import entity.KeyableBean;

import gw.api.util.TypeUtil;
import gw.entity.IEntityPropertyInfo;
import gw.entity.IEntityType;
import gw.entity.ILinkPropertyInfo;
import gw.pl.persistence.core.Key;
import gw.util.Pair;
import gw.util.concurrent.LockingLazyVar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * This is the class responsible for defining the AccountTransfer domain graph.
 *
 */
public final class PCAccountTransferDomainGraphSupport extends PCBaseDomainGraphSupport<Account> {

  public static final String NAME = "AccountTransfer";

  /**
   * This is built on first use. It maps each graph type, and each of its subtypes, to its link
   * properties that point to AutoNumberSequence. Types without such a link are left out, so having
   * a key means there is at least one property.
   */
  private static final LockingLazyVar<Map<IEntityType, Set<IEntityPropertyInfo>>> _entityToAutoNumberSequencePropInfoMap =
      new LockingLazyVar<Map<IEntityType, Set<IEntityPropertyInfo>>>() {
    protected Map<IEntityType, Set<IEntityPropertyInfo>> init() {
      // All types in the graph
      final Collection<IEntityType> allTypesInGraph =
          PLDependencies.getDomainGraphRegistry().getDomainGraph(NAME).getDomainGraph().getAllInGraphTypes();
      // And their subtypes
      final Set<IEntityType> subtypes = allTypesInGraph.stream().map(IEntityTypeData::getAllSubtypes)
          .flatMap(Collection::stream).collect(Collectors.toSet());
      // So we get all the types in the graph, and their subtypes, which are not in the graph
      final Set<IEntityType> allTypes = new HashSet<>();
      allTypes.addAll(allTypesInGraph);
      // Subtypes are added because findAutoNumberSequenceBeans looks beans up by exact intrinsic
      // type. A bean of a subtype that is not listed in the graph would otherwise be missed.
      allTypes.addAll(subtypes);
      // We then use the above set of types to build up the map
      final Map<IEntityType, Set<IEntityPropertyInfo>> autoNumberSequenceMap = new HashMap<>();
      for(IEntityType type : allTypes) {
        final Iterator<IEntityPropertyInfo> propertyInfoIterator = type.getEntityProperties();
        final Set<IEntityPropertyInfo> autoNumberSequencePropInfo = new HashSet<>();
        while(propertyInfoIterator.hasNext()) {
          final IEntityPropertyInfo propertyInfo = propertyInfoIterator.next();
          // Only add the ones which point to AutoNumberSequence entity
          if(propertyInfo instanceof ILinkPropertyInfo
              && TypeUtil.isNominallyOrStructurallyAssignable(AutoNumberSequence.TYPE.get(),  ((ILinkPropertyInfo) propertyInfo).getFeatureType_Entity())) {
            autoNumberSequencePropInfo.add(propertyInfo);
          }
        }
        // Only add the ones with a non empty property info set to the map
        if(!autoNumberSequencePropInfo.isEmpty()) {
          autoNumberSequenceMap.put(type, autoNumberSequencePropInfo);
        }
      }
      return autoNumberSequenceMap;
    }
  };

  /**
   * Not relevant, not called here.
   */
  public void updateRootInfoObjectOnArchive(Account rootInfo) {
  }

  /**
   * Not relevant, not called here.
   */
  public Query<? extends Account> getQueryOnRootInfoForArchivingProcess() { return null; }


  public String getInformationalString(Account rootInfo) {
    return "Account " + rootInfo.getPublicID();
  }

  public IEntityType getRootType() {
    return Account.TYPE.get();
  }

  /**
   * Not relevant, not called here.
   */
  protected List<Pair<IEntityType, List<Key>>> getRootInfoIdsToPurge(Account rootInfo) {
    return Collections.emptyList();
  }

  /**
   * Not relevant, not called here.
   */
  public void goToPage(Account rootInfo) {
  }

  /**
   * Returns the readable identifier of this graph.
   */
  @Override
  public String getDomainGraphName() {
    return NAME;
  }

  /**
   * Optional graph entities are included too.
   */
  protected boolean includesOptionalGraphEntities() {
    // Let's include all entities
    return true;
  }

  /**
   * Returns the account's loaded graph, the AutoNumberSequence beans that graph links to, and the
   * account's frozen set if it is already frozen. A sequence that is also in the graph appears
   * twice, since this is a list.
   */
  public static Collection<KeyableBean> getAllAccountTransferDomainGraphBeans(final Account account) {
    final Collection<KeyableBean> allBeans = new ArrayList<>();
    final Collection<KeyableBean> originalAccountBeans =
        Lists.newArrayList(PLDependencies.getDomainGraphRegistry()
            .getDomainGraph(NAME)
            .getDomainGraph()
            .loadGraphInstance(account)
            .getAllBeans());

    final Collection<AutoNumberSequence> autoNumberSequenceBeans = findAutoNumberSequenceBeans(originalAccountBeans);

    allBeans.addAll(originalAccountBeans);
    allBeans.addAll(autoNumberSequenceBeans);

    if(account.isFrozen()) {
      allBeans.add(account.getFrozenSet());
    }

    return allBeans;
  }

  private static Set<AutoNumberSequence> findAutoNumberSequenceBeans(final Collection<KeyableBean> listOfBeans) {
    final Map<IEntityType, Set<IEntityPropertyInfo>> sequencePropertiesByType = _entityToAutoNumberSequencePropInfoMap.get();
    final Set<IEntityType> typesWithSequenceLinks = sequencePropertiesByType.keySet();
    // Only beans whose exact intrinsic type is a map key are read. Null link values are dropped.
    // The result is a set, so a sequence linked from several beans appears once.
    return listOfBeans.stream()
        .filter(bean -> typesWithSequenceLinks.contains(bean.getIntrinsicType()))
        .map(bean ->
            sequencePropertiesByType.get(bean.getIntrinsicType())
                .stream()
                .map(((BeanMethods) bean)::getFieldValue)
                .filter(Objects::nonNull)
                .map(AutoNumberSequence.class::cast)
                .collect(Collectors.toSet()))
        .flatMap(Collection::stream)
        .collect(Collectors.toSet());
  }
}

// Stand-in for the platform's domain-graph registry: the graph supports by name. The platform's own
// Contact graph is there from the start; the product registers its graphs at start. Which entity
// types each graph holds is data-model metadata, kept here for the entities of this stand-in.
package com.elnovio.pl.domain.archiving;

import entity.Contact;

import gw.entity.IEntityType;
import gw.lang.reflect.TypeSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DomainGraphRegistry {
  private static final Map<String, String[]> GRAPH_TYPES = Map.of(
      "AccountTransfer", new String[] {"Account", "AccountContact", "AccountAccount", "Policy", "PolicyTerm",
          "PolicyPeriod", "PolicyLine", "Coverage", "PolicyLocation", "Building", "Job", "Activity", "History",
          "Document", "Note"},
      "Contact", new String[] {"Contact", "Address", "History", "Activity"},
      "PolicyTerm", new String[] {"PolicyTerm", "PolicyPeriod", "History"});

  private final Map<String, DomainGraphSupport<?>> _graphs = new ConcurrentHashMap<>();

  public DomainGraphRegistry() {
    register(new DomainGraphSupport<Contact>() {
      @Override
      public String getDomainGraphName() {
        return "Contact";
      }

      @Override
      public IEntityType getRootType() {
        return Contact.TYPE.get();
      }
    });
  }

  public void register(DomainGraphSupport<?> support) {
    _graphs.put(support.getDomainGraphName(), support);
  }

  public DomainGraphSupport<?> getDomainGraph(String name) {
    DomainGraphSupport<?> support = _graphs.get(name);
    if (support == null) {
      throw new IllegalArgumentException("No domain graph named " + name);
    }
    return support;
  }

  static List<IEntityType> getGraphTypes(String name) {
    List<IEntityType> types = new ArrayList<>();
    for (String entity : GRAPH_TYPES.getOrDefault(name, new String[0])) {
      types.add((IEntityType) TypeSystem.getByFullName("entity." + entity));
    }
    return types;
  }
}

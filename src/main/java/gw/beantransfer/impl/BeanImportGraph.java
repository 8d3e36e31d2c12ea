package gw.beantransfer.impl;

import gw.api.importing.ImportingUtil;
import gw.api.importing.graph.Element;
import gw.entity.IEntityType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The elements of an imported document: one per bean, found by its document ID, or by its entity
 * name with its database ID or public ID.
 */
public class BeanImportGraph {

  private final List<BeanImportElement> _elements = new ArrayList<>();

  public BeanImportGraph(List<BeanImportElement> elements) {
    _elements.addAll(elements);
  }

  /**
   * The element with the document ID; null when there is none.
   */
  public BeanImportElement getElement(String docID) {
    for (BeanImportElement element : _elements) {
      if (element.getDocID().equals(docID)) {
        return element;
      }
    }
    return null;
  }

  public BeanImportElement getElementByDatabaseId(IEntityType type, String databaseID) {
    return find(type, ImportingUtil.DATABASE_ID_ATTRIB, databaseID);
  }

  private BeanImportElement find(IEntityType type, String attribute, String value) {
    for (BeanImportElement element : _elements) {
      if (element.getName().equals(type.getRelativeName()) && value != null && value.equals(element.getAttribute(attribute))) {
        return element;
      }
    }
    return null;
  }

  /**
   * One bean of the document: its entity name, its document ID and its attributes by name.
   */
  public static class BeanImportElement implements Element {

    private final String _name;
    private final String _docID;
    private final Map<String, String> _attributes = new LinkedHashMap<>();

    public BeanImportElement(String name, String docID, Map<String, String> attributes) {
      _name = name;
      _docID = docID;
      _attributes.putAll(attributes);
    }

    public String getName() {
      return _name;
    }

    public String getDocID() {
      return _docID;
    }

    @Override
    public String getAttribute(String name) {
      return _attributes.get(name);
    }
  }
}

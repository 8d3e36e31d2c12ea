package gw.exportimport.validation;

import gw.api.validation.FieldValidation;
import gw.pl.persistence.core.Key;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The issues an import found, by the ID of the bean whose field they concern.
 */
public class ImportValidationResult {

  private final Map<Key, List<FieldValidation>> _fieldIssues = new LinkedHashMap<>();

  public void flagField(Key beanID, FieldValidation issue) {
    _fieldIssues.computeIfAbsent(beanID, id -> new ArrayList<>()).add(issue);
  }

  public List<FieldValidation> getFieldIssues(Key beanID) {
    return _fieldIssues.getOrDefault(beanID, new ArrayList<>());
  }

}

/*
 * A user-displayable exception for a retrieved policy period that fails validation. Both
 * constructors localize the same display key with two arguments, the retrieved item and the
 * failure text. Each also keeps an array of ValidationIssue objects that callers read back through
 * getValidationIssues.
 */
package gw.api.plugin.policyadmin;

import com.elnovio.pl.system.locale.DisplayKey;
import com.elnovio.pl.web.controller.UserDisplayableException;

import entity.KeyableBean;
import entity.PolicyPeriod;

import gw.api.validation.ValidationIssue;
import gw.api.validation.ValidationResult;
import gw.pl.persistence.core.Key;

import typekey.ValidationLevel;

public class InvalidPolicyRetrievalException extends UserDisplayableException {
  private final ValidationIssue[] _validationIssues;

  public InvalidPolicyRetrievalException(PolicyPeriod retrievedPeriod, ValidationIssue[] validationIssues) {
    // The second argument is every issue's reason, each on its own line, built by
    // validationIssuesToString.
    super(new DisplayKey("Java.PolicyRetrieval.InvalidPolicyData"),
            new Object[]{retrievedPeriod.toString(),
            validationIssuesToString(validationIssues)});
    _validationIssues = validationIssues;
  }

  public InvalidPolicyRetrievalException(KeyableBean bean, String message) {
    // A null bean is shown as the localized "Java.Null" text, so getDisplayName is never called on
    // null.
    super(new DisplayKey("Java.PolicyRetrieval.InvalidPolicyData"),
        new Object[]{bean == null ? new DisplayKey("Java.Null").localize() : bean.getDisplayName(),
        message});
    // Wraps the free-text message in a single load-save-level rejection, so this constructor
    // reports issues in the same form as the other one.
    ValidationResult result = new ValidationResult();
    // A null bean gives a rejection with a null key.
    Key key = bean != null ? bean.getID() : null;
    result.reject(key, null, null, ValidationLevel.TC_LOADSAVE, message, null, null, null);
    _validationIssues = result.getErrors().toArray(new ValidationIssue[1]);
  }

  public ValidationIssue[] getValidationIssues() {
    return _validationIssues;
  }

  private static String validationIssuesToString(ValidationIssue[] validationIssues) {
    StringBuilder errs = new StringBuilder();
    for (ValidationIssue validationIssue : validationIssues) {
      // Each reason is preceded by a newline, so reasons "A" and "B" give "\nA\nB", and an empty
      // array gives an empty string.
      errs.append('\n').append(validationIssue.getReason());
    }
    return errs.toString();
  }
}

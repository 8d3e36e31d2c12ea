/*
 * Extends the published form-pattern lookup contract without adding any further methods.
 */
package gw.api.domain.form;

public interface FormPatternFinder extends PublicFormPatternFinder{

}

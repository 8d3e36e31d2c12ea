package gw.exportimport;

import gw.exportimport.validation.ImportValidationResult;

import typekey.LanguageType;

/**
 * What an import run shares between its cells: the language its names are written in and the
 * result its issues are flagged on.
 */
public class ImportMetaData {

  private final LanguageType _languageType;
  private final ImportValidationResult _validationResult = new ImportValidationResult();

  public ImportMetaData(LanguageType languageType) {
    _languageType = languageType;
  }

  public LanguageType getLanguageType() {
    return _languageType;
  }

  public ImportValidationResult getValidationResult() {
    return _validationResult;
  }
}
